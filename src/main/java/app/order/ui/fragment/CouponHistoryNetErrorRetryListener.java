/*
 * Network-error retry click that hides the fragment's hint view and calls loadCoupons again, with
 * pageIndex untouched.
 */
package app.order.ui.fragment;

import android.view.View;

class CouponHistoryNetErrorRetryListener implements View.OnClickListener {

    final CouponHistoryFragment fragment;

    CouponHistoryNetErrorRetryListener(CouponHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.mHintView.hide();
        fragment.loadCoupons();
    }
}
