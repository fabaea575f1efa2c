/*
 * Acts on the choice made in a bottom-list share dialog for a restaurant. Index 0 sends a webpage
 * to the WeChat timeline scene and index 1 sends it to a chat session, each using the response's
 * shop logo, name, share message and share URL; any other index does nothing. When the host is a
 * BaseActivity, each send and a cancel are also recorded through umengEvent.
 */
package va.order.sys.base;

import android.app.Activity;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import va.dish.mesage.VARestaurantResponse;
import app.order.base.activity.BaseActivity;
import va.order.ui.dialog.BottomListDialog;

class ShareDialogCallback implements BottomListDialog.OptionListener {
	final WeChatShareHelper shareHelper;
	final Activity activity;
	final VARestaurantResponse response;

	ShareDialogCallback(WeChatShareHelper wechatHelper, Activity activity, VARestaurantResponse response) {
		this.shareHelper = wechatHelper;
		this.activity = activity;
		this.response = response;
	}

	@Override
	public void onOptionSelected(int which, String text) {
		switch (which) {
		case 0:
			if (activity instanceof BaseActivity)
				((BaseActivity) activity).umengEvent(shareHelper.application, "share_event", "share_shoptomoment_p");
			// Passes message id 0, then 1 with userShareUrl, where the message share in
			// ShareToWeChatCallback passes 0 and null.
			shareHelper.sendWebpage(SendMessageToWX.Req.WXSceneTimeline, 0, response.shopLogoPath, response.shopName, response.userShareMessage, 1, response.userShareUrl);
			break;
		case 1:
			if (activity instanceof BaseActivity)
				((BaseActivity) activity).umengEvent(shareHelper.application, "share_event", "share_shoptowechat_p");
			shareHelper.sendWebpage(SendMessageToWX.Req.WXSceneSession, 0, response.shopLogoPath, response.shopName, response.userShareMessage, 1, response.userShareUrl);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCancelled() {
		if (activity instanceof BaseActivity)
			((BaseActivity) activity).umengEvent(shareHelper.application, "share_event", "share_shopcancel_p");
	}
}
