/*
 * Binds one history coupon row with the shop name, a date, the amount, the usage prompt, and a
 * stamp and background that depend on status. The couponSatatus code drives both the date choice
 * and the styling. The returned id is the one CouponHistoryItemClickListener switches on.
 */
package app.order.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import va.dish.procimg.ClientHistoryCouponPacketDetail;
import va.dish.sys.R;
import va.dish.utility.VADataFormat;
import app.order.adapters.BaseRecyclerViewAdapter;
import va.order.util.ViewUtil;

class CouponHistoryAdapter extends BaseRecyclerViewAdapter<ClientHistoryCouponPacketDetail> {

    final CouponHistoryFragment fragment;

    CouponHistoryAdapter(CouponHistoryFragment fragment, List data, BaseRecyclerViewAdapter.OnItemClickListener listener, int layoutId) {
        super(data, listener, layoutId);
        this.fragment = fragment;
    }

    @Override
    public ArrayList<Integer> getClickableViewIds(BaseRecyclerViewAdapter.VH holder, int position, ClientHistoryCouponPacketDetail detail) {
        ImageView logoView = (ImageView) holder.findViewById(R.id.iv_shop_logo);
        TextView shopNameView = (TextView) holder.findViewById(R.id.tv_shop_name);
        TextView validityView = (TextView) holder.findViewById(R.id.tv_validity_end);
        LinearLayout stateLayout = (LinearLayout) holder.findViewById(R.id.ll_item_coupon_state);
        TextView stateView = (TextView) holder.findViewById(R.id.tv_coupon_state);
        TextView amountView = (TextView) holder.findViewById(R.id.tv_coupon_amount);
        shopNameView.setText(detail.shopName);
        StringBuilder validityText = new StringBuilder();
        // Statuses -2, -1 and 1 show couponValidityEnd, status 2 shows couponTime instead, and any
        // other status leaves the date text empty. Both values are cast to long and formatted as
        // yyyy/MM/dd.
        switch (detail.couponSatatus) {
            case -2:
            case -1:
            case 1:
                validityText.append(VADataFormat.DateFormat((long) detail.couponValidityEnd, "yyyy/MM/dd"));
                break;
            case 2:
                validityText.append(VADataFormat.DateFormat((long) detail.couponTime, "yyyy/MM/dd"));
        }
        validityView.setText(validityText.toString());
        StringBuilder amountText = new StringBuilder();
        // Prefixes the fullwidth currency sign U+FFE5, so an amount of 10 is shown as "￥10".
        amountText.append('\uffe5');
        amountText.append(detail.couponDeductibleAmount);
        amountView.setText(amountText.toString());
        // Each pipe in the prompt becomes a line break, so "a|b" shows on two lines.
        stateView.setText(detail.usePrompt.replace("|", "\n"));
        // The stamp is hidden first because row views are reused. Only statuses -1 and 2 turn it
        // back on, each with its own image.
        logoView.setVisibility(View.GONE);
        // Status 1 gets the yellow background, and -2, -1 and 2 get gray. Any other status keeps
        // whatever background the reused row already had.
        switch (detail.couponSatatus) {
            case -2:
                ViewUtil.setBackground(stateLayout, fragment.getResources().getDrawable(R.drawable.item_coupon_gray));
                break;
            case -1:
                logoView.setVisibility(View.VISIBLE);
                logoView.setImageResource(R.drawable.coupon_top_time_out);
                ViewUtil.setBackground(stateLayout, fragment.getResources().getDrawable(R.drawable.item_coupon_gray));
                break;
            case 1:
                ViewUtil.setBackground(stateLayout, fragment.getResources().getDrawable(R.drawable.item_coupon_yellow));
                break;
            case 2:
                logoView.setVisibility(View.VISIBLE);
                logoView.setImageResource(R.drawable.coupon_top_time_user);
                ViewUtil.setBackground(stateLayout, fragment.getResources().getDrawable(R.drawable.item_coupon_gray));
        }
        // The list holds exactly one clickable id, the row parent.
        ArrayList ids = new ArrayList();
        ids.add(Integer.valueOf(R.id.layout_item_coupon_parent));
        return ids;
    }
}
