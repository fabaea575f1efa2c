/*
 * Coupon name, shop name and ID, and an int expiry-day value.
 */
package va.dish.procimg;

public class CustomerCouponDetail {
	  public String couponName;
	  public String shopName;
	  public int shopId;
	  public int couponExpireDay;
}
