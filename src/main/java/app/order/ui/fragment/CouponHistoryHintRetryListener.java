/*
 * Retry click that hides the hint view and reruns loadCoupons without changing the page index.
 */
package app.order.ui.fragment;

import android.view.View;

class CouponHistoryHintRetryListener implements View.OnClickListener {

    final CouponHistoryFragment fragment;

    CouponHistoryHintRetryListener(CouponHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.mHintView.hide();
        fragment.loadCoupons();
    }
}
