/*
 * Closes the photo screen on a single tap, which the gesture detector confirms only after ruling
 * out a double tap; double taps return false and are left unhandled.
 */
package app.order.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Tap handling of the large photo: a single tap closes it.
 */
class DoubleTapListener implements GestureDetector.OnDoubleTapListener {
	final FoodPostImageActivity activity;

	DoubleTapListener(FoodPostImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		activity.onBackPressed();
		return true;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		return false;
	}
}
