/*
 * Asks for a page of valid coupon details, sized by pageSize.
 */
package va.dish.mesage;

public class VAClientValidCouponDetailRequest extends VANetworkMessageEx {
	public int pageIndex;
	public int pageSize;
	public VAClientValidCouponDetailRequest(){
		type = 1612;
	}
}
