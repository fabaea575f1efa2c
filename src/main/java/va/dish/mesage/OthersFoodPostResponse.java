/*
 * Reply holding one PagedResult page of another user's food post details.
 */
package va.dish.mesage;

import va.dish.procimg.FindFoodPostDetail;
import va.dish.procimg.PagedResult;

/**
 * 查看他人信息里面的 晒帖
 *
 */
public class OthersFoodPostResponse implements ContentResponse{

	public PagedResult<FindFoodPostDetail> othersFoodPostDetails;

}
