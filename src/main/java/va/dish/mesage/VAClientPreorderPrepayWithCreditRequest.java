/*
 * Request to prepay a preorder on credit, carrying the preorder id, the selected policy id, the
 * pay mode and the unified-payment flag; the constructor sets message type 1057. Every field is
 * public and has a matching getter and setter. The prepay response class extends this one, so any
 * field added here also appears in that response.
 */
package va.dish.mesage;

public class VAClientPreorderPrepayWithCreditRequest extends VANetworkMessageEx {
	public long preorderId;
	public int selectedPolicyId;
	public int preorderPayMode;
	public boolean isNotRemaining; //标记统一支付，是否使用所有红包和代金券

	public VAClientPreorderPrepayWithCreditRequest() {
		type = 1057;
	}

	public long getPreorderId() {
		return preorderId;
	}

	public void setPreorderId(long preorderId) {
		this.preorderId = preorderId;
	}

	public int getSelectedPolicyId() {
		return selectedPolicyId;
	}

	public void setSelectedPolicyId(int selectedPolicyId) {
		this.selectedPolicyId = selectedPolicyId;
	}

	public int getPreorderPayMode() {
		return preorderPayMode;
	}

	public void setPreorderPayMode(int preorderPayMode) {
		this.preorderPayMode = preorderPayMode;
	}

	public boolean isNotRemaining() {
		return isNotRemaining;
	}

	/**
	 * The setter drops the is prefix, while the field and the getter keep it.
	 */
	public void setNotRemaining(boolean isNotRemaining) {
		this.isNotRemaining = isNotRemaining;
	}

	
}
