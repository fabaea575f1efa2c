/*
 * Turns touches on the camera preview into focus and zoom requests on CameraActivity, keeping the
 * gesture state (down point, touch mode, pinch start distance) in fields of that activity so each
 * event builds on the ones before it.
 */
package app.order.ui;

import android.view.MotionEvent;
import android.view.View;

class CameraZoomTouchListener implements View.OnTouchListener {
	CameraZoomTouchListener(CameraActivity activity) {
		this.activity = activity;
	}

	final CameraActivity activity;

	// touchMode: 1 单指, 2 双指缩放
	public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
		// Masking with 0xFF drops the pointer index, so pointer-down (5) and pointer-up (6) match
		// whichever finger caused them.
		switch (paramMotionEvent.getAction() & 0xFF) {
		case 0:
			this.activity.touchDownX = paramMotionEvent.getX();
			this.activity.touchDownY = paramMotionEvent.getY();
			this.activity.touchMode = 1;
			break;
		case 1:
		case 6:
			this.activity.touchMode = 1;
			if (this.activity.touchMode == 1) {
				CameraActivity.touchFocus(this.activity, (int) paramMotionEvent.getRawX(), (int) paramMotionEvent.getRawY());
			}
			break;
		case 2:
			if (this.activity.touchMode == 1) {
				CameraActivity.touchFocus(this.activity, (int) paramMotionEvent.getRawX(), (int) paramMotionEvent.getRawY());
				break;
			}
			if (this.activity.touchMode == 2) {
				float f1 = CameraActivity.spacing(this.activity, paramMotionEvent);
				if (f1 > 10.0F) {
					// Relative change from the pinch start: with startDistance 200, a spacing of
					// 400 gives 1, 300 gives 0.5 which truncates to 0, and 100 gives -0.5, scaled
					// by 10 to -5.
					float f2 = (f1 - this.activity.startDistance) / this.activity.startDistance;
					if (f2 < 0.0F) {
						f2 = 10.0F * f2;
					}
					CameraActivity.zoom(this.activity, (int) f2);
				}
			}
			break;
		case 5:
			this.activity.startDistance = CameraActivity.spacing(this.activity, paramMotionEvent);
			// Pinch mode starts only when the two fingers are more than 10 apart.
			if (CameraActivity.spacing(this.activity, paramMotionEvent) > 10.0F) {
				this.activity.touchMode = 2;
			}
			break;
		default:
			break;
		}
		return false;
	}
}
