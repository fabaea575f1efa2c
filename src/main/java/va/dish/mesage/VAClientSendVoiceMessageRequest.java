/*
 * Voice-message request carrying one mobile phone string, tagged with message type 1224.
 */
package va.dish.mesage;

public class VAClientSendVoiceMessageRequest extends VANetworkMessageEx {
	
	public String mobilePhone;
	
	public VAClientSendVoiceMessageRequest(){
		type = 1224;
	}
}
