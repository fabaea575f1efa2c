/*
 * Error-report reply with no fields, carrying only message type 1227.
 */
package va.dish.mesage;

public class VAClientSendErrorMessageResponse extends VANetworkMessageEx {

	public VAClientSendErrorMessageResponse(){
		type = 1227;
	}
}
