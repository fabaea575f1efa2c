/*
 * Praise list user: ID, avatar URL, sign text, name and follow flag.
 */
package va.dish.procimg;

import java.util.UUID;

public class PraiseUser
{
    public UUID userID;
    public String customerImageUrl;
    public String foodSignContent;
    public String userName;
    public boolean isAttention;
}
