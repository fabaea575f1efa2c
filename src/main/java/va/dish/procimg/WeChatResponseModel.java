package va.dish.procimg;

/**
 * WeChat payment parameters signed by the server.
 */
public class WeChatResponseModel {
	public String AppId;
	public String PartnerId;
	public String PrepayId;
	public String NonceStr;
	public String TimeStamp;
	public String Package;
	public String Sign;
}
