/*
 * Pairs a FindFoodPostDetail with a long time value, both set at construction.
 */
package va.order.event;

import va.dish.procimg.FindFoodPostDetail;

public class PostDetailStamp {
	public FindFoodPostDetail detail;
	public long time;

	public PostDetailStamp(FindFoodPostDetail detail, long time) {
		super();
		this.detail = detail;
		this.time = time;
	}
}
