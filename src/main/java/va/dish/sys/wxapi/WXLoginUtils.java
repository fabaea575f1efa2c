package va.dish.sys.wxapi;

import android.content.Context;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import app.order.ui.uikit.ToastUtil;

/**
 * WeChat sign-in, used to take the WeChat avatar. WeChat answers the auth request to the app's
 * WeChat callback, which posts a WXUserInfoBean.
 */
public class WXLoginUtils {
	private static final String APP_ID = "YOUR_WX_APP_ID";

	public static boolean isWXAppInstalledAndSupportedNoToast(Context context) {
		IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, false);
		return api.isWXAppInstalled() && api.isWXAppSupportAPI();
	}

	public static void loginWX(Context context) {
		// Checking first gives the user a toast instead of a request WeChat cannot answer.
		if (!isWXAppInstalledAndSupportedNoToast(context)) {
			ToastUtil.showToast(context, "小编没有检测到您的微信工具，先去安装吧！");
			return;
		}
		IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, false);
		// registerApp comes before sendReq so WeChat takes the request as coming from this app id.
		api.registerApp(APP_ID);
		SendAuth.Req req = new SendAuth.Req();
		// snsapi_userinfo asks for the user's profile, which includes the avatar, not only
		// sign-in.
		req.scope = "snsapi_userinfo";
		req.state = "wx_login";
		api.sendReq(req);
	}
}
