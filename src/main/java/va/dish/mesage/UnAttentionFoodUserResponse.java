/*
 * Reply holding one PagedResult page of UnAttentionFoodUser entries.
 */
package va.dish.mesage;

import va.dish.procimg.PagedResult;
import va.dish.procimg.UnAttentionFoodUser;

public class UnAttentionFoodUserResponse implements ContentResponse {
    public PagedResult<UnAttentionFoodUser> unAttentionFoodUsers;
}
