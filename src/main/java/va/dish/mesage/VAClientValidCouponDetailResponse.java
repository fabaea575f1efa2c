/*
 * Carries a list of coupon packet details and an isHaveMore flag under type code 1613.
 */
package va.dish.mesage;

import java.util.List;

import va.dish.procimg.ClientValidCouponPacketDetail;

public class VAClientValidCouponDetailResponse extends VANetworkMessageEx{
	public List<ClientValidCouponPacketDetail> couponPacketListDetails;
	public boolean isHaveMore;

	public VAClientValidCouponDetailResponse(){
		type = 1613;
	}
}
