/*
 * Request type 121 paging through users, with attentionType choosing Attention (1) or Fans (2).
 */
package va.dish.mesage;

import java.util.UUID;

import va.dish.enums.AttentionTypes;

public class AttentionUsersRequest extends BaseRequest {
	public AttentionUsersRequest(){
		super();
		type = 121;
		mResponseClass = AttentionUsersResponse.class;
		url = "api/FoodPostUserInfo/attentionUsers";
	}
	/**
	 * Separate from the inherited FoodUserID, which is filled from the cache at construction.
	 */
	public UUID requestFoodUserId;
	public AttentionTypes attentionType;
	public int pageSize;
	public int pageNumber;
}
