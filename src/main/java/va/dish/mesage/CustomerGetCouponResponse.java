/*
 * Reply holding the coupon state as one CouponStateOfMessage.
 */
package va.dish.mesage;

import va.dish.procimg.CouponStateOfMessage;

public class CustomerGetCouponResponse implements ContentResponse {
    /**
     * 领取优惠券情况
     */
    public CouponStateOfMessage couponState;
}
