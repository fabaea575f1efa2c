/*
 * Request for a user's profile, type 118; viewUserID selects whose profile is returned.
 */
package va.dish.mesage;

import java.util.UUID;

public class FoodPostUserInfoRequest extends BaseRequest{

	public UUID viewUserID;

	public FoodPostUserInfoRequest(){
		this.type = 118;
		this.mResponseClass = FoodPostUserInfoResponse.class;
		this.url = "api/FoodPostUserInfo/FoodPostUserInfo";
	}
}
