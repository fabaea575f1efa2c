/*
 * Hint retry action that hides the hint view and calls loadCoupons again, without changing
 * pageIndex.
 */
package app.order.ui.fragment;

import android.view.View;

class CouponValidHintRetryListener implements View.OnClickListener {

    final CouponValidFragment fragment;

    CouponValidHintRetryListener(CouponValidFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.mHintView.hide();
        fragment.loadCoupons();
    }
}
