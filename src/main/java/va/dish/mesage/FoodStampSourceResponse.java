/*
 * Reply holding one PagedResult page of stamp source details.
 */
package va.dish.mesage;

import va.dish.procimg.FoodStampSourceDetail;
import va.dish.procimg.PagedResult;

public class FoodStampSourceResponse implements ContentResponse  {
    public PagedResult<FoodStampSourceDetail> foodStampSourceDetails;
}
