/*
 * Carries a time value, a UUID and a FoodPostComment, in the same order as the constructor
 * arguments.
 */
package va.order.event;

import java.util.UUID;

import va.dish.procimg.FoodPostComment;

public class CommentStamp {
	public long time;
	public UUID uuid;
	public FoodPostComment comment;

	public CommentStamp(long time, UUID uuid, FoodPostComment comment) {
		this.time = time;
		this.uuid = uuid;
		this.comment = comment;
	}
}
