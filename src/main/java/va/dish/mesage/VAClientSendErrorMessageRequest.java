/*
 * Error-report request carrying one error string, tagged with message type 1226.
 */
package va.dish.mesage;

public class VAClientSendErrorMessageRequest extends VANetworkMessageEx {

	public String errorInfo;

	public VAClientSendErrorMessageRequest(){
		type = 1226;
	}
}
