/*
 * Coupon detail reply of type 1601 holding a list of coupon packet details and an isHaveMore flag
 * that starts false.
 */
package va.dish.mesage;

import java.util.List;

import va.dish.procimg.ClientCouponPacketDetail;

public class VAClientCouponDetailResponse extends VANetworkMessageEx {

	public VAClientCouponDetailResponse() {
		super();
		this.type = 1601;
	}
	
	public List<ClientCouponPacketDetail> couponPacketListDetails;

	public boolean isHaveMore;
	
}
