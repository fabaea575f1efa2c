/*
 * Prepayment reply that extends the request class. Besides its own private continuation URL,
 * Alipay and UnionPay order strings and remaining balance, it therefore also carries preorderId,
 * selectedPolicyId, preorderPayMode and isNotRemaining.
 */
package va.dish.mesage;

public class VAClientPreorderPrepayWithCreditResponse extends VAClientPreorderPrepayWithCreditRequest {
	private String urlToContinuePayment;
	private String alipayOrder;
	private String unionpayOrder;
	private double moneyRemained; //当前乘车卡余额

	public VAClientPreorderPrepayWithCreditResponse() {
		// The inherited constructor runs first and sets type 1057. This line then overwrites it,
		// so a new instance reports 1058.
		type = 1058;
	}

	public String getUrlToContinuePayment() {
		return urlToContinuePayment;
	}

	public void setUrlToContinuePayment(String urlToContinuePayment) {
		this.urlToContinuePayment = urlToContinuePayment;
	}

	public String getAlipayOrder() {
		return alipayOrder;
	}

	public void setAlipayOrder(String alipayOrder) {
		this.alipayOrder = alipayOrder;
	}

	public String getUnionpayOrder() {
		return unionpayOrder;
	}

	public void setUnionpayOrder(String unionpayOrder) {
		this.unionpayOrder = unionpayOrder;
	}

	public double getMoneyRemained() {
		return moneyRemained;
	}

	public void setMoneyRemained(double moneyRemained) {
		this.moneyRemained = moneyRemained;
	}
}
