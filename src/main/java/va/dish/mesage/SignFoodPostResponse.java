/*
 * Reply holding one PagedResult page of post details for the requested tag.
 */
package va.dish.mesage;

import va.dish.procimg.FindFoodPostDetail;
import va.dish.procimg.PagedResult;

public class SignFoodPostResponse implements ContentResponse {

	public PagedResult<FindFoodPostDetail> signFoodPostDetails;

}
