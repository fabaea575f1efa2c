/*
 * Groups a post UUID, a time value and a FoodPostComment; the constructor stores its postID
 * argument in the uuid field.
 */
package va.order.event;

import java.util.UUID;

import va.dish.procimg.FoodPostComment;

public class CommentRecord {
	public UUID uuid;
	public long time;
	public FoodPostComment comment;

	public CommentRecord(UUID postID, long time, FoodPostComment comment) {
		super();
		this.uuid = postID;
		this.time = time;
		this.comment = comment;
	}

}
