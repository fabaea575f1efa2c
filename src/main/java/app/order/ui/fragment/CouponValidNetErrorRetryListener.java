/*
 * Network-error retry click that hides the hint view and reruns loadCoupons, leaving pageIndex
 * unchanged.
 */
package app.order.ui.fragment;

import android.view.View;

class CouponValidNetErrorRetryListener implements View.OnClickListener {

    final CouponValidFragment fragment;

    CouponValidNetErrorRetryListener(CouponValidFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.mHintView.hide();
        fragment.loadCoupons();
    }
}
