package va.dish.procimg;

import java.io.Serializable;

/**
 * Holds the fields of a WeChat Pay request. All values are kept as strings.
 */
public class VAClientWechatPay implements Serializable{

	// AppId
	public String appid;
	// Nonce Str
	public String nonceStr;
	// Package
	public String packageValue;
	// Parener Id
	public String partnerId;
	// Prepay Id
	public String prepayId;
	// Sign
	public String sign;
	// Time Stamp
	public String timeStamp;

}
