/*
 * Fills each ShopDetailFrag coupon row with an expiry date and a spend-threshold discount line.
 */
package app.order.ui.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import va.dish.procimg.OrderPaymentCouponDetail;
import va.dish.sys.R;
import va.dish.utility.VADataFormat;
import app.order.adapters.BaseListAdapter;
import app.order.adapters.ViewFinder;

class CouponAdapter extends BaseListAdapter<OrderPaymentCouponDetail> {
    final ShopDetailFrag fragment;

    CouponAdapter(ShopDetailFrag fragment, Context context, List<OrderPaymentCouponDetail> items, int layoutId) {
        super(context, items, layoutId);
        this.fragment = fragment;
    }

    @Override
    public View getItemView(int pos, View view, ViewGroup viewGroup) {
        TextView tvDesc = (TextView) ViewFinder.findChildView(view, R.id.tv_coupon_desc);
        TextView tvCouponDate = (TextView) ViewFinder.findChildView(view, R.id.tv_coupon_date);
        // The row is read from fragment.couponDetails by pos, not from the list given to the
        // constructor, so the two lists must stay in step.
        OrderPaymentCouponDetail couponDetail = fragment.couponDetails.get(pos);
        // couponValidityEnd is cast to long and shown as yyyy-MM-dd.
        tvCouponDate.setText("截止日期: " + VADataFormat.DateFormat((long) couponDetail.couponValidityEnd, "yyyy-MM-dd"));
        // The text reads: for every requirementMoney spent, deductibleAmount off, capped at
        // maxAmount, with each amount formatted using the pattern "0".
        tvDesc.setText("每满" + VADataFormat.format("0", couponDetail.requirementMoney)
                + "元减" + VADataFormat.format("0", couponDetail.deductibleAmount)
                + "元,最多减" + VADataFormat.format("0", couponDetail.maxAmount));
        return view;
    }
}
