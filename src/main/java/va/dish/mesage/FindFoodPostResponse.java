/*
 * Reply holding a page of FindFoodPostDetail records, a HotValueResponse, and the same two UUID
 * lists the request carries, listTopID and listLookIDFilter.
 */
package va.dish.mesage;

import java.util.List;
import java.util.UUID;

import va.dish.procimg.FindFoodPostDetail;
import va.dish.procimg.PagedResult;

public class FindFoodPostResponse implements ContentResponse {

    public List<UUID> listTopID;

    public List<UUID> listLookIDFilter;

    public HotValueResponse hotValueCount;

    /**
     * 全部发现的记录
     */
    public PagedResult<FindFoodPostDetail> findFoodPostDetails;

}
