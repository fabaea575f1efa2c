/*
 * Reply holding one PagedResult page of FoodUserV entries.
 */
package va.dish.mesage;

import va.dish.procimg.FoodUserV;
import va.dish.procimg.PagedResult;

public class FoodUserVResponse implements ContentResponse {
    public PagedResult<FoodUserV> foodUserVs;
}
