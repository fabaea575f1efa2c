/*
 * User UUID, name and customer image string.
 */
package va.dish.procimg;

import java.util.UUID;

/**
 * 未关注的好友
 */
public class UnAttentionFoodUser
{
    public UUID foodUserId;
    public String userName;
    public String customerImage;
}
