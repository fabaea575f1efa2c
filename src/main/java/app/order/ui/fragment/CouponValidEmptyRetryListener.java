/*
 * Retry click that hides the fragment's hint view and then reloads coupons, keeping the current
 * pageIndex.
 */
package app.order.ui.fragment;

import android.view.View;

class CouponValidEmptyRetryListener implements View.OnClickListener {

    final CouponValidFragment fragment;

    CouponValidEmptyRetryListener(CouponValidFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.mHintView.hide();
        fragment.loadCoupons();
    }
}
