/*
 * Reply holding one PagedResult page of RecommendFoodUser entries.
 */
package va.dish.mesage;

import va.dish.procimg.PagedResult;
import va.dish.procimg.RecommendFoodUser;

public class RecommendFoodUserResponse implements ContentResponse {
    public PagedResult<RecommendFoodUser> recommendFoodUsers;
}
