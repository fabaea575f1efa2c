/*
 * Message handler for the food diaries screen, keyed on msg.what: it runs a JavaScript-triggered
 * share, fades the share panel in or out over 500 ms, or rechecks the height, and it ignores any
 * other code.
 */
package app.order.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import va.dish.sys.VAAppAplication;

/**
 * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
 * creates it.
 */
class ShareMessageHandler extends Handler {

	final FoodDiariesActivity activity;
	
	ShareMessageHandler(FoodDiariesActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == FoodDiariesActivity.JAVASCRIPT_HANDLE) {
			// obj must be non-null for JAVASCRIPT_HANDLE, or toString throws.
			String slinkUrl = msg.obj.toString();
			activity.invokeShareByJS(slinkUrl);
			// The current sharedId is copied to the application-wide sharedFalg after the share is
			// started.
			VAAppAplication.sharedFalg = activity.sharedId;
		} else if (msg.what == FoodDiariesActivity.SHARE_HANDLE_SHOW) {
			Animation alphaAnimation = new AlphaAnimation(0, 1);
			alphaAnimation.setDuration(500);
			activity.shareLinearLayout.startAnimation(alphaAnimation);
			// VISIBLE is set right after the fade-in starts, not when it ends.
			activity.shareLinearLayout.setVisibility(View.VISIBLE);
		} else if (msg.what == FoodDiariesActivity.SHARE_HANDLE_HANDLE) {
			Animation alphaAnimation2 = new AlphaAnimation(1, 0);
			alphaAnimation2.setDuration(500);
			activity.shareLinearLayout.startAnimation(alphaAnimation2);
			// GONE is set right after the fade-out starts, not when it ends.
			activity.shareLinearLayout.setVisibility(View.GONE);
		} else if (msg.what == FoodDiariesActivity.CHECK_HEIGHT) {
			activity.checkHeight();
		}
	}
}
