/*
 * Requests a refund for a pre-order, carrying its numeric id, an e-card number and an order UUID,
 * with type set to 1059.
 */
package va.dish.mesage;

import java.util.UUID;

public class VAPreOrderRefundRequest extends VANetworkMessageEx {
	public long preOrder19dianId;
	public String eCardNumber;
	public UUID orderId;

	public VAPreOrderRefundRequest() {
		type = 1059;

	}

	public long getPreOrder19dianId() {
		return preOrder19dianId;
	}

	public void setPreOrder19dianId(long preOrder19dianId) {
		this.preOrder19dianId = preOrder19dianId;
	}

	/**
	 * Bean naming keeps a lower-case second letter for property eCardNumber, giving
	 * geteCardNumber; orderId has no accessor.
	 */
	public String geteCardNumber() {
		return eCardNumber;
	}

	public void seteCardNumber(String eCardNumber) {
		this.eCardNumber = eCardNumber;
	}
}
