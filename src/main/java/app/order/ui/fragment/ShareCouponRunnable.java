/*
 * Opens coupon sharing for the order detail when it has at least one share coupon; otherwise it
 * does nothing.
 */
package app.order.ui.fragment;

class ShareCouponRunnable implements Runnable {
	final PreOrderDetailFragment fragment;

	ShareCouponRunnable(PreOrderDetailFragment preOrderDetailFragment) {
		fragment = preOrderDetailFragment;
	}

	@Override
	public void run() {
		if (fragment.preorderDetail.shareCouponCount > 0) {
			fragment.openCouponShare();
		}
	}
}
