/*
 * Reply holding one page of CollectionMorePostDetail records inside a PagedResult.
 */
package va.dish.mesage;

import va.dish.procimg.CollectionMorePostDetail;
import va.dish.procimg.PagedResult;

public class CollectionMorePostsResponse implements ContentResponse {

    /**
     * 全部关注的记录
     */

    public PagedResult<CollectionMorePostDetail> collectionMorePostDetails;

}
