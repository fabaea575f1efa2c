/*
 * Paged request, type 120, for the users who praised a post. A caller that leaves pageNumber and
 * pageSize unset sends 0 for both, and leaves both UUIDs null.
 */
package va.dish.mesage;

import java.util.UUID;

/**
 * 点赞用户列表请求
 */
public class FoodPraiseUsersRequest extends BaseRequest{

	public FoodPraiseUsersRequest(){
		this.type = 120;
		this.mResponseClass = FoodPraiseUsersResponse.class;
		this.url = "api/FoodPostOperator/FoodPraiseUsers";
	}
	public UUID foodPostID;
	public UUID requestUserID;
	
	/**
	 * 页码
	 */
	public int pageNumber;
	/**
	 * 页大小
	 */
	public int pageSize;
}
