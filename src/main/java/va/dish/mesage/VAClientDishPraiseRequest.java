/*
 * Message carrying one pre-order id and a list of dish ids, both set through setters after
 * construction.
 */
package va.dish.mesage;

import java.util.List;

public class VAClientDishPraiseRequest extends VANetworkMessageEx {
	public long preOrderId;
	public List<Long> dishIdList;

	public VAClientDishPraiseRequest() {
		// Type code 1214; the reply uses 1215.
		type = 1214;
	}

	public void setPreOrderId(long preOrderId) {
		this.preOrderId = preOrderId;
	}

	public void setDishIdList(List<Long> dishIdList) {
		this.dishIdList = dishIdList;
	}
}
