/*
 * Request of type 106 that checks whether foodUserName is already taken.
 */
package va.dish.mesage;

public class IsRepeatUserNameRequest extends BaseRequest{

	public IsRepeatUserNameRequest(){
		this.type = 106;
		this.mResponseClass = IsRepeatUserNameResponse.class;
		this.url = "api/FoodPostUserInfo/IsRepeatUserName";
	}
	public String foodUserName;
}
