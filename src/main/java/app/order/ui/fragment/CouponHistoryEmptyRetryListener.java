/*
 * Retry action that hides the fragment's hint view and then calls loadCoupons again, leaving
 * pageIndex as it was.
 */
package app.order.ui.fragment;

import android.view.View;

class CouponHistoryEmptyRetryListener implements View.OnClickListener {

    final CouponHistoryFragment fragment;

    CouponHistoryEmptyRetryListener(CouponHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.mHintView.hide();
        fragment.loadCoupons();
    }
}
