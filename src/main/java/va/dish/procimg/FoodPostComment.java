/*
 * Serializable food-post comment: IDs, author, target name and ID, text, avatar URL and a long
 * creation time.
 */
package va.dish.procimg;

import java.io.Serializable;
import java.util.UUID;

public class FoodPostComment implements Serializable {

	public UUID commentID;
	public UUID foodPostID;
	public UUID userID;
	public UUID targetCommentNameId;
	public String userName;
	public String targetCommentName;
	public String content;
	public String customerImageUrl;
	public long createDateTime;
}
