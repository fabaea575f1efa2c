/*
 * Reply holding one PagedResult page of hot item details.
 */
package va.dish.mesage;

import va.dish.procimg.HotItemDetail;
import va.dish.procimg.PagedResult;

public class HotConstituteItemsResponse implements ContentResponse {

    public PagedResult<HotItemDetail> hotItemList;

}
