/*
 * Coupon detail request of type 1600 on VANetworkMessageEx, paged by pageIndex and pageSize.
 */
package va.dish.mesage;

public class VAClientCouponDetailRequest extends VANetworkMessageEx {

	public VAClientCouponDetailRequest(){
		super();
		this.type = 1600;
		
	}
	public int pageIndex;
	public int pageSize;
}
