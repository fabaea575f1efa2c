/*
 * Touch listener that shows or hides the share panel on a vertical swipe by posting messages to
 * the activity's handler, and never consumes the event.
 */
package app.order.ui;

import android.view.MotionEvent;
import android.view.View;

class SharePanelTouchListener implements View.OnTouchListener {
	
	final FoodDiariesActivity activity;
	
	SharePanelTouchListener(FoodDiariesActivity activity) {
		this.activity = activity;
		this.downX = 0;
		this.downY = 0;
		this.upX = 0;
		this.upY = 0;
		this.swiped = false;
	}
	
	float downX;
	float downY;
	float upX;
	float upY;
	boolean swiped;
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		float pointX = event.getX();
		float pointY = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = pointX;
			downY = pointY;
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			upX = pointX;
			upY = pointY;
			// Zero means no down position has been recorded, so a touch that started exactly at x
			// 0 or y 0 is also skipped.
			if (downX != 0 && downY != 0) {
				// e.g. down at y 400 and up at y 450 gives 50 px, which is over 30, so a visible
				// panel gets a hide at once and a gone panel a show after 1000 ms.
				if (Math.abs(upY - downY) > 30) {
					if (activity.shareLinearLayout.getVisibility() == View.VISIBLE) {
						activity.mhandler.sendEmptyMessage(FoodDiariesActivity.SHARE_HANDLE_HANDLE);
					} else if (activity.shareLinearLayout.getVisibility() == View.GONE) {
						activity.mhandler.sendEmptyMessageDelayed(FoodDiariesActivity.SHARE_HANDLE_SHOW, 1000);
					}
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Each move beyond 30 px while the panel is visible posts another hide, until the
			// handler sets it GONE.
			if (Math.abs(event.getY() - downY) > 30) {
				if (activity.shareLinearLayout.getVisibility() == View.VISIBLE) {
					activity.mhandler.sendEmptyMessage(FoodDiariesActivity.SHARE_HANDLE_HANDLE);
				}
			}
			break;
		}
		// Returning false lets the view handle the same touches normally.
		return false;
	}
}
