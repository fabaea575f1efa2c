/*
 * Confirmation request naming one preorder id, tagged with message type 1602.
 */
package va.dish.mesage;

public class VAClientPreOrderConfirmRequest extends VANetworkMessageEx {
	public long preOrder19dianId;
	
	public VAClientPreOrderConfirmRequest(){
		type = 1602;
	}
}
