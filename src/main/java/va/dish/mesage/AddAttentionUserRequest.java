/*
 * Request type 127 carrying attentionUserID beside the inherited BaseRequest fields, with
 * AddAttentionUserResponse as its response class.
 */
package va.dish.mesage;

import java.util.UUID;

public class AddAttentionUserRequest extends BaseRequest {
	public UUID attentionUserID;
	public AddAttentionUserRequest(){
		super();
		type = 127;
		mResponseClass = AddAttentionUserResponse.class;
		url = "api/FoodPostUserInfo/AddAttentionUser";
	}

}
