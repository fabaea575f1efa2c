/*
 * Reply holding one page of FoodPostMessage records inside a PagedResult.
 */
package va.dish.mesage;

import va.dish.procimg.FoodPostMessage;
import va.dish.procimg.PagedResult;

public class FoodPostMessagesResponse implements ContentResponse {
    public PagedResult<FoodPostMessage> foodPostMessageResponses;
}
