/*
 * Scroller that scales the duration of every startScroll call that passes a duration by
 * scaleFactor.
 */
package app.order.ui.uikit;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 转换滚动的时间尺度，属于粗粒度级别的
 * 
 */
public class ScaleScroller extends Scroller {

	private double scaleFactor = 1;

	public ScaleScroller(final Context c) {
		super(c);
	}

	public ScaleScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}

	public void setScaleFactor(double scaleFactor) {
		this.scaleFactor = scaleFactor;
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		// A factor of 2 turns 250 ms into 500 ms and 0.5 turns it into 125 ms. The int cast drops
		// fractions, and the default factor of 1 leaves durations unchanged.
		super.startScroll(startX, startY, dx, dy, (int) (duration * scaleFactor));
	}
}
