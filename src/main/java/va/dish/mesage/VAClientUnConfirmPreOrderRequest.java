/*
 * Request with no fields, tagged with message type 1604.
 */
package va.dish.mesage;

public class VAClientUnConfirmPreOrderRequest extends VANetworkMessageEx {

	public VAClientUnConfirmPreOrderRequest(){
		type = 1604;
	}
}
