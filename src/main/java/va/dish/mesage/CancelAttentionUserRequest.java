/*
 * Request type 128 carrying attentionUserID, beside AddAttentionUserRequest's type 127.
 */
package va.dish.mesage;

import java.util.UUID;

public class CancelAttentionUserRequest extends BaseRequest {
	public CancelAttentionUserRequest(){
		super();
		type = 128;
		mResponseClass = CancelAttentionUserResponse.class;
		url = "api/FoodPostUserInfo/CancelAttentionUser";
	}
	public UUID attentionUserID;
}
