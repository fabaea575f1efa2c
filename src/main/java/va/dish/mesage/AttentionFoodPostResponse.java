/*
 * Response content carrying attention food post details as a PagedResult of FindFoodPostDetail.
 */
package va.dish.mesage;

import va.dish.procimg.FindFoodPostDetail;
import va.dish.procimg.PagedResult;

public class AttentionFoodPostResponse implements ContentResponse{

	public PagedResult<FindFoodPostDetail> attentionFoodPostDetails;
}
