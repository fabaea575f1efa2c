/*
 * Reply holding one page of CollectionFoodPostDetail records inside a PagedResult.
 */
package va.dish.mesage;

import va.dish.procimg.CollectionFoodPostDetail;
import va.dish.procimg.PagedResult;

public class CollectionFoodPostResponse implements ContentResponse {


    /**
     * 全部关注的记录
     */

    public PagedResult<CollectionFoodPostDetail> collectionFoodPostDetails;

}
