package va.dish.procimg;

/**
 * WeChat payment parameters signed by the server.
 */
public class WeChatResponseModel {
	/**
	 * WXPayManager sends this as the PayReq appId.
	 */
	public String AppId;
}
