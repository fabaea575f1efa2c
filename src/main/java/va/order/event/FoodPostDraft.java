/*
 * Mutable holder for a food post in progress: a time, a request, text and an image. Text and image
 * start out null.
 */
package va.order.event;

import android.graphics.Bitmap;

import va.dish.mesage.FoodPostAddRequest;

public class FoodPostDraft {
	public long time;
	public FoodPostAddRequest request;
	public String text;
	public Bitmap image;

	public FoodPostDraft() {
		super();
		this.text = null;
		this.image = null;
	}

}
