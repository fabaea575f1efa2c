/*
 * Reply holding one page of FoodPostComment records inside a PagedResult.
 */
package va.dish.mesage;

import va.dish.procimg.FoodPostComment;
import va.dish.procimg.PagedResult;

public class FoodPostCommentListResponse implements ContentResponse {

    /**
     * 全部评论的记录
     */

    public PagedResult<FoodPostComment> foodPostComments;

}
