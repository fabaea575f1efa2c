/*
 * Posted to run later, it opens the food diaries only when the preference allows it and the order
 * has no share coupons.
 */
package app.order.ui.fragment;

import va.order.util.PrefsUtil;

class PreOrderDetailOldShareCouponRunnable implements Runnable {
    final PreOrderDetailFragmentOld outerFragment;

    PreOrderDetailOldShareCouponRunnable(PreOrderDetailFragmentOld preOrderDetailFragmentOld) {
        outerFragment = preOrderDetailFragmentOld;
    }

    @Override
    public void run() {
        // The preference defaults to true when unset. A shareCouponCount of zero or less is the
        // case the coupon runnable skips, which is the opposite of its "> 0" check.
        if (PrefsUtil.getBooleanPref("foodDiariesSp", "isOpenFoodDiaries", true) && outerFragment.preorderDetail.shareCouponCount <= 0)
            outerFragment.openFoodDiaries();
    }
}
