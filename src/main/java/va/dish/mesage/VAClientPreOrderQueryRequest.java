/*
 * Preorder query request keyed by an order UUID, tagged with message type 1051.
 */
package va.dish.mesage;

import java.util.UUID;

public class VAClientPreOrderQueryRequest extends VANetworkMessageEx {

	public UUID orderId;

	public VAClientPreOrderQueryRequest(){
		type = 1051;
	}
}
