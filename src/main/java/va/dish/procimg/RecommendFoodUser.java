/*
 * Holds only a user UUID and name, same shape as FoodUserV.
 */
package va.dish.procimg;

import java.util.UUID;

/**
 * 推荐的关注好友
 */
public class RecommendFoodUser
{
    public UUID foodUserId;
    public String userName;
}
