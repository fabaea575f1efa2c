/*
 * Opens the food-diaries view when the stored preference allows it and the order detail has no
 * share coupons; a missing preference counts as enabled.
 */
package app.order.ui.fragment;

import va.order.util.PrefsUtil;

class FoodDiariesCouponRunnable implements Runnable {
	final PreOrderDetailFragment fragment;

	FoodDiariesCouponRunnable(PreOrderDetailFragment preOrderDetailFragment) {
		fragment = preOrderDetailFragment;
	}

	@Override
	public void run() {
		boolean hasOpenFoodDiaries = PrefsUtil.getBooleanPref(
				"foodDiariesSp", "isOpenFoodDiaries", true);
		if (hasOpenFoodDiaries
				&& fragment.preorderDetail.shareCouponCount <= 0) {
			fragment.openFoodDiaries();
		}
	}
}
