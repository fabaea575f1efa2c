/*
 * Request carrying one order UUID, tagged with message type 1706 on construction.
 */
package va.dish.mesage;

import java.util.UUID;

public class VAClientFillPostRequest extends VANetworkMessageEx{
	public UUID orderId;
	
	public VAClientFillPostRequest(){
		type = 1706;
	}
}
