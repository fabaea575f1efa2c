/*
 * Holds the refund outcome as two strings rather than numbers; type is set to 1131 after super()
 * runs.
 */
package va.dish.mesage;

public class VAOriginalRefundResponse extends VANetworkMessageEx {

	// 本金退至余额
	public String moneyBackToMoneyRemain;
	// 本金原路返回
	public String moneyOriginalRefund;

	public VAOriginalRefundResponse() {
		super();
		this.type = 1131;
	}
}
