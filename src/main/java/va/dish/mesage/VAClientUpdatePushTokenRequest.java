/*
 * Request carrying one new push token string, tagged with message type 1261.
 */
package va.dish.mesage;

public class VAClientUpdatePushTokenRequest extends VANetworkMessageEx {
	
	public String pushToken;
	
	public VAClientUpdatePushTokenRequest(){
		type = 1261;
	}
}
