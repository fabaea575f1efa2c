/*
 * Wraps a single Bitmap passed in at construction.
 */
package va.order.event;

import android.graphics.Bitmap;

public class BitmapHolder {

	public Bitmap bitmap;

	public BitmapHolder(Bitmap bitmap) {
		super();
		this.bitmap = bitmap;
	}

}
