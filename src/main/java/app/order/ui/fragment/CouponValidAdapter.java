/*
 * Binds one valid-coupon row with the shop name, a labelled end date, the amount, the usage
 * prompt, and a stamp and background that depend on status. The returned id is the row parent,
 * which CouponValidItemClickListener switches on.
 */
package app.order.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import va.dish.procimg.ClientValidCouponPacketDetail;
import va.dish.sys.R;
import va.dish.utility.VADataFormat;
import app.order.adapters.BaseRecyclerViewAdapter;
import va.order.util.ViewUtil;

class CouponValidAdapter extends BaseRecyclerViewAdapter<ClientValidCouponPacketDetail> {

    final CouponValidFragment fragment;

    CouponValidAdapter(CouponValidFragment fragment, List data, BaseRecyclerViewAdapter.OnItemClickListener listener, int layoutId) {
        super(data, listener, layoutId);
        this.fragment = fragment;
    }

    @Override
    public ArrayList<Integer> getClickableViewIds(BaseRecyclerViewAdapter.VH holder, int position, ClientValidCouponPacketDetail detail) {
        ImageView logoView = (ImageView) holder.findViewById(R.id.iv_shop_logo);
        TextView shopNameView = (TextView) holder.findViewById(R.id.tv_shop_name);
        TextView validityView = (TextView) holder.findViewById(R.id.tv_validity_end);
        LinearLayout stateLayout = (LinearLayout) holder.findViewById(R.id.ll_item_coupon_state);
        TextView stateView = (TextView) holder.findViewById(R.id.tv_coupon_state);
        TextView amountView = (TextView) holder.findViewById(R.id.tv_coupon_amount);
        shopNameView.setText(detail.shopName);
        StringBuilder validityText = new StringBuilder();
        // Unlike the history row, the date is always couponValidityEnd, whatever the status, and
        // it follows a fixed label.
        validityText.append("截止日期:");
        validityText.append(VADataFormat.DateFormat((long) detail.couponValidityEnd, "yyyy/MM/dd"));
        validityView.setText(validityText.toString());
        StringBuilder amountText = new StringBuilder();
        // Same currency formatting as the history row: an amount of 5 becomes "￥5".
        amountText.append('\uffe5');
        amountText.append(detail.couponDeductibleAmount);
        amountView.setText(amountText.toString());
        // Pipes in usePrompt become line breaks, one line per segment.
        stateView.setText(detail.usePrompt.replace("|", "\n"));
        // The stamp is reset before the switch because a reused row may still show one from an
        // earlier binding. Only -1 and 2 show it again.
        logoView.setVisibility(View.GONE);
        // Status 1 gets the yellow background, and -2, -1 and 2 get gray. Any other value leaves
        // the layout's existing background.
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
        // The list holds exactly one id, the row parent.
        ArrayList ids = new ArrayList();
        ids.add(Integer.valueOf(R.id.layout_item_coupon_parent));
        return ids;
    }
}
