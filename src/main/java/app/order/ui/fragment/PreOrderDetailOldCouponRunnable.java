/*
 * Posted to run later on the old detail page, it opens the coupon share only when shareCouponCount
 * is above zero.
 */
package app.order.ui.fragment;

class PreOrderDetailOldCouponRunnable implements Runnable {
    final PreOrderDetailFragmentOld outerFragment;

    PreOrderDetailOldCouponRunnable(PreOrderDetailFragmentOld preOrderDetailFragmentOld) {
        outerFragment = preOrderDetailFragmentOld;
    }

    @Override
    public void run() {
        // A count of zero or less does nothing; preorderDetail must be set by the time this runs.
        if (outerFragment.preorderDetail.shareCouponCount > 0)
            outerFragment.openCouponShare();
    }
}
