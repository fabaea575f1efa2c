/*
 * Reply wrapping one page of praising users in a PagedResult.
 */
package va.dish.mesage;

import va.dish.procimg.PagedResult;
import va.dish.procimg.PraiseUser;

public class FoodPraiseUsersResponse implements ContentResponse {
	/**
	 * 点赞的用户
	 */
	public PagedResult<PraiseUser> praiseUsers;
}
