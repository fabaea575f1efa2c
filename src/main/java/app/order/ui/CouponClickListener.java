package app.order.ui;

import android.view.View;
import android.widget.CheckedTextView;

import va.dish.procimg.OrderPaymentCouponDetail;

/**
 * A coupon in the fast-pay panel: a tap on the chosen coupon drops it, a tap on another one makes
 * it the only one chosen; then the totals are worked out again.
 */
class CouponClickListener implements View.OnClickListener {
    final ShopActivity activity;
    final CheckedTextView couponView;
    final OrderPaymentCouponDetail coupon;
    final View sundryView;

    CouponClickListener(ShopActivity activity, CheckedTextView couponView, OrderPaymentCouponDetail coupon, View sundryView) {
        this.activity = activity;
        this.couponView = couponView;
        this.coupon = coupon;
        this.sundryView = sundryView;
    }

    @Override
    public void onClick(View v) {
        // A tap on the checked coupon leaves no coupon chosen.
        if (couponView.isChecked()) {
            couponView.setChecked(false);
            activity.mPresenterImpl.selectedCoupon = null;
        } else {
            // Clears every button first, so at most one is checked, matching the single
            // selectedCoupon.
            for (CheckedTextView button : activity.couponButton) {
                button.setChecked(false);
            }
            couponView.setChecked(true);
            activity.mPresenterImpl.selectedCoupon = coupon;
        }
        // Runs on both paths, since the chosen coupon changed either way.
        activity.mPresenterImpl.refreshSundryAndTotal(sundryView);
    }
}
