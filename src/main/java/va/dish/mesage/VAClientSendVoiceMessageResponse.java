/*
 * Voice-message reply with no fields, carrying only message type 1225.
 */
package va.dish.mesage;

public class VAClientSendVoiceMessageResponse extends VANetworkMessageEx {

	public VAClientSendVoiceMessageResponse(){
		type = 1225;
	}
}
