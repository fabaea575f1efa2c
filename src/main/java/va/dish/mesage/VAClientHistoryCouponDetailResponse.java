/*
 * One page of coupon packet details, plus a flag that tells whether more pages remain, tagged with
 * message type 1615.
 */
package va.dish.mesage;

import java.util.List;

import va.dish.procimg.ClientHistoryCouponPacketDetail;

public class VAClientHistoryCouponDetailResponse extends VANetworkMessageEx {
	public boolean isHaveMore;
	public List<ClientHistoryCouponPacketDetail> couponPacketListDetails;
	public VAClientHistoryCouponDetailResponse() {
		type = 1615;
	}
}
