/*
 * Request to pay the outstanding difference on an order: it gives the order UUID, the amount, and
 * a preorder id with its pay mode. The constructor sets message type 1708.
 */
package va.dish.mesage;

import java.util.UUID;

public class VAClientPayDifferenceRequest extends VANetworkMessageEx {
	public UUID orderId;
	public double payDeifference;
	public long preOrderId;//single
	public int preOrderPayMode;//single
	
	public VAClientPayDifferenceRequest(){
		type = 1708;
	}
}
