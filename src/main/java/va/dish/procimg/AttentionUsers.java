/*
 * One row of a user list with IDs, level, name, image, sign text and a followed flag.
 */
package va.dish.procimg;

import java.util.UUID;

public class AttentionUsers
{
    public UUID attentionUserID;
    public UUID foodUserID;
    public int foodPostLevel;
    public String userName;
    public String customerImage;
    public String foodSignContent;
    public boolean isAttention;
}
