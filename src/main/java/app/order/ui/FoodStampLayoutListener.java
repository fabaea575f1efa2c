/*
 * One-shot layout callback that, once bottomLine has been measured, centres that indicator line
 * under the left half of the screen by translating it along x.
 */
package app.order.ui;

import android.view.ViewTreeObserver;

import com.nineoldandroids.view.ViewHelper;
import va.dish.utility.DensityUtil;
import va.order.util.ViewUtil;

class FoodStampLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final FoodStampActivity activity;
	
	FoodStampLayoutListener(FoodStampActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onGlobalLayout() {
		ViewTreeObserver obs = activity.bottomLine.getViewTreeObserver();
		// Removed first so later layout passes do not move the line again; the width is only
		// meaningful after layout.
		ViewUtil.removeOnGlobalLayoutListener(obs, this);
		activity.lineStartOffset = activity.bottomLine.getWidth();
		activity.trackWidth = DensityUtil.getWidth();
		// e.g. trackWidth 1080 and a 200 wide line: (540 - 200) / 2 = 170, so the line spans 170
		// to 370, centred at 270 in the left half.
		activity.consumePosition = (activity.trackWidth / 2 - activity.lineStartOffset) / 2;
		ViewHelper.setTranslationX(activity.bottomLine, activity.consumePosition);
	}
}
