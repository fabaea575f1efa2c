/*
 * Message item typed by MessageType, with logo, image, headline, description, H5 link and coupon
 * amounts and state.
 */
package va.dish.procimg;

public class MessageContent {

	public String logoURL;
	public MessageType messageType;
	public long id;
	public String imageURL;
	public String headline;
	public String description;
	public String h5URL;
	//以下拿来红包折价券的内容
	public double couponRequireMoney;
	public double  couponDeductibleMoney;
	public String  countDesc;
	public CouponStateOfMessage couponState;
	public int couponId;
}
