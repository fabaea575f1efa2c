/*
 * Login request message of type 1013 on VANetworkMessageEx, carrying a push token and a screen
 * value as strings, with bean accessors for both.
 */
package va.dish.mesage;

public class VAClientCookieLoginRequest extends VANetworkMessageEx {
	/**
	 * type is set after super(), so 1013 replaces any value the base constructor assigns.
	 */
	public VAClientCookieLoginRequest() {
		super();
		type = 1013;
	}
	
	public String pushToken;
	public String screenWith;

	public String getPushToken() {
		return pushToken;
	}

	public void setPushToken(String pushToken) {
		this.pushToken = pushToken;
	}

	public String getScreenWith() {
		return screenWith;
	}

	public void setScreenWith(String screenWith) {
		this.screenWith = screenWith;
	}
}
