/*
 * Request carrying a phone number and a coupon id. Its constructor sets type 90,
 * CustomerGetCouponResponse and an absolute address rather than a relative path.
 */
package va.dish.mesage;

public class CustomerGetCouponRequest extends BaseRequest {

    /**
     * 手机号码
     */
    public String mobilePhoneNumer;

    public int couponId = 0;

    public CustomerGetCouponRequest() {
        url = "http://api.example/api/Coupon/CustomerGetCoupon";
        type = 90;

        mResponseClass = CustomerGetCouponResponse.class;
    }
}
