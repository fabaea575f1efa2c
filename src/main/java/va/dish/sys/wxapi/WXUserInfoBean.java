package va.dish.sys.wxapi;

/**
 * The WeChat user's profile, as WeChat's user-info answer gives it after a WeChat sign-in; it is
 * posted on the EventBus to the profile screens.
 */
public class WXUserInfoBean {
	private String unionid;
	private String headimgurl;

	public String getUnionid() {
		return unionid;
	}

	/**
	 * This is the avatar address, which is what the WeChat sign-in is used to fetch.
	 */
	public String getHeadimgurl() {
		return headimgurl;
	}
}
