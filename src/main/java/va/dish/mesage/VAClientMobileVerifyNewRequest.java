/*
 * Verification request that carries a mobile number, a verification code and a push token, plus
 * optional WeChat profile fields and a no-code flag. The constructor sets message type 1170. Every
 * field is public, so the getters and setters are one way to fill them, not the only one; most of
 * the profile fields have neither.
 */
package va.dish.mesage;

public class VAClientMobileVerifyNewRequest extends VANetworkMessageEx {
	public String mobilePhoneNumber;
	public String verificationCode;
	public String pushToken;
	public int sMSCount;
	public String unionId;
    public int shopId;
	public int noCode;//是否为免验证码登陆  	0:不是     1:是

	public String headImg;       // 用户头像
	public String city;          // 微信获得城市
	public String displayName;   // 会员名字
	public String nickName;      // 微信名字
	public String openId;        // 微信ID
	public String privilege;     // 权限
	public String province;      // 微信获得省份
	/**
	 * This is a separate field from sex below, and nothing in this class keeps the two in step.
	 */
	public int customerSex;      // 从服务器获取用户基本信息中获取 sex: 1为男性，2为女性。
	public String country;       // 微信国家表示
	public int bindingWeChat;    //  是否绑定微信 0未绑定
	public int sex;              //性别
	public String personalImgInfo; //头像信息

	public VAClientMobileVerifyNewRequest() {
		type = 1170;
	}

	/**
	 * unionId has a setter here but no getter, so readers use the public field directly.
	 */
	public void setUnionId(String unionId) {
		this.unionId = unionId;
	}

	public String getMobilePhoneNumber() {
		return mobilePhoneNumber;
	}

	public void setMobilePhoneNumber(String mobilePhoneNumber) {
		this.mobilePhoneNumber = mobilePhoneNumber;
	}

	public String getVerificationCode() {
		return verificationCode;
	}

	public void setVerificationCode(String verificationCode) {
		this.verificationCode = verificationCode;
	}

	public String getPushToken() {
		return pushToken;
	}

	public void setPushToken(String pushToken) {
		this.pushToken = pushToken;
	}
}
