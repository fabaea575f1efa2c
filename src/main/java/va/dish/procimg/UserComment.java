/*
 * Comment with author icon and name, text, long time, and a reply user's ID and name.
 */
package va.dish.procimg;

import java.util.UUID;

public class UserComment 
{
	public UUID replyUserID;
	public String userIcon;
    public String userName;
    public String userComment;
    public long commentTime;
    public String replyUserName;
}
