/*
 * Reply holding one page of FindFoodPostDetail records inside a PagedResult.
 */
package va.dish.mesage;

import va.dish.procimg.FindFoodPostDetail;
import va.dish.procimg.PagedResult;

public class CollectionPostResponse implements ContentResponse {

    /**
     * 全部关注的记录
     */

    public PagedResult<FindFoodPostDetail> collectionPostDetails;

}
