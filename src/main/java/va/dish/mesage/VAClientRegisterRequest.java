/*
 * Registration request carrying a push token and a WeChat id, tagged with message type 1011. Both
 * fields are public and also have a getter and a setter.
 */
package va.dish.mesage;

public class VAClientRegisterRequest extends VANetworkMessageEx {

	public String pushToken;
	public String wechatId;

	public VAClientRegisterRequest() {
		type = 1011;
	}

	public String getPushToken() {
		return pushToken;
	}

	public void setPushToken(String pushToken) {
		this.pushToken = pushToken;
	}

	public String getWechatId() {
		return wechatId;
	}

	public void setWechatId(String wechatId) {
		this.wechatId = wechatId;
	}

}
