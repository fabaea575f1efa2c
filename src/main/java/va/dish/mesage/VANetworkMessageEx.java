package va.dish.mesage;

/**
 * Base of the messages of the message service: type is the VAMessageType code, cookie the session
 * token, message the text the server gives with a failure.
 */
public class VANetworkMessageEx {
	/**
	 * Each subclass constructor sets this to its own code. A plain VANetworkMessageEx keeps 0.
	 */
	public int type;
	public String cookie;
	public String message;

	public String getCookie() {
		return cookie;
	}

	public void setCookie(String cookie) {
		this.cookie = cookie;
	}
}
