/*
 * Push-token reply with no fields, carrying only message type 1262.
 */
package va.dish.mesage;

public class VAClientUpdatePushTokenResponse extends VANetworkMessageEx {
	
	public VAClientUpdatePushTokenResponse(){
		type = 1262;
	}
}
