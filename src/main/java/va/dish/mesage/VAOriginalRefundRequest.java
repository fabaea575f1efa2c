/*
 * Asks for a refund by the original route for one order, identified by both orderId and
 * preOrder19dianId.
 */
package va.dish.mesage;

import java.util.UUID;

/**
 * 
 * @Description:原路返回
 */
public class VAOriginalRefundRequest extends VANetworkMessageEx {

	// 订单号
	public UUID orderId;
	// 套餐订单Id
	public long preOrder19dianId;

	public VAOriginalRefundRequest() {
		this.type = 1130;// 原路返回请求
	}

}
