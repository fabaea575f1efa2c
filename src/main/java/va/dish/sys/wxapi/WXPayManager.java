/*
 * Turns a server-signed payment into a WeChat PayReq and sends it through the IWXAPI made in the
 * constructor. Each overload copies the seven signed fields unchanged and puts the order id in
 * extData as text, so it travels with the request.
 */
package va.dish.sys.wxapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import va.dish.procimg.VAClientWechatPay;
import va.dish.procimg.WeChatResponseModel;

/**
 * WeChat payment: sends the server-signed pay request to WeChat, which answers the app's WeChat
 * callback. The order id travels in the request's extData.
 */
public class WXPayManager {
	private final IWXAPI api;
	private final String appId;
	/**
	 * Both flags are read once, in the constructor; they are not refreshed, and neither send
	 * method checks them before sending.
	 */
	public boolean isWXInstalled;
	public boolean isPaySupported;

	public WXPayManager(Context context, String appId) {
		this.appId = appId;
		api = WXAPIFactory.createWXAPI(context, appId, false);
		isWXInstalled = api.isWXAppInstalled();
		isPaySupported = api.isWXAppSupportAPI();
	}

	public void sendPayReq(VAClientWechatPay pay, long orderId) {
		PayReq req = new PayReq();
		req.appId = pay.appid;
		req.partnerId = pay.partnerId;
		req.prepayId = pay.prepayId;
		req.nonceStr = pay.nonceStr;
		req.timeStamp = pay.timeStamp;
		req.packageValue = pay.packageValue;
		req.sign = pay.sign;
		req.extData = String.valueOf(orderId);
		// The app id is registered again before every send, just ahead of sendReq.
		api.registerApp(appId);
		api.sendReq(req);
	}

	public void sendPayReq(WeChatResponseModel pay, String orderId) {
		PayReq req = new PayReq();
		req.appId = pay.AppId;
		req.partnerId = pay.PartnerId;
		req.prepayId = pay.PrepayId;
		req.nonceStr = pay.NonceStr;
		req.timeStamp = pay.TimeStamp;
		req.packageValue = pay.Package;
		req.sign = pay.Sign;
		req.extData = orderId;
		api.registerApp(appId);
		api.sendReq(req);
	}
}
