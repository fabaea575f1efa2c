/*
 * Reply holding one PagedResult page of post details matched by the tag search.
 */
package va.dish.mesage;

import va.dish.procimg.FindFoodPostDetail;
import va.dish.procimg.PagedResult;

public class PostSearchByTagResponse implements ContentResponse {
    public PagedResult<FindFoodPostDetail> searchPostDetails;
}
