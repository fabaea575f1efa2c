/*
 * Response content holding a PagedResult of AttentionUsers.
 */
package va.dish.mesage;

import va.dish.procimg.AttentionUsers;
import va.dish.procimg.PagedResult;

public class AttentionUsersResponse implements ContentResponse {
	
	public PagedResult<AttentionUsers> attentionUsers;

}
