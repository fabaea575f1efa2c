/*
 * Binds each VAPreorderDetail row of the user's order list: shop logo, restaurant name, order
 * time, net price, a colored status label, and an evaluate button shown only for used orders. Each
 * bind attaches a new MyOrderLongClickListener for that item to the front layout. The returned ids
 * (front, my_order_iv and order_comment) are the ones MyOrderItemClickListener switches on.
 */
package app.order.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import va.dish.procimg.PreorderItemState;
import va.dish.procimg.VAPreorderDetail;
import va.dish.sys.R;
import va.dish.utility.VADataFormat;
import app.order.adapters.BaseRecyclerViewAdapter;
import va.order.util.DateUtils;
import va.order.util.ImageSizeResolver;

class MyOrderAdapter extends BaseRecyclerViewAdapter<VAPreorderDetail> {
    final MyOrderListFragment fragment;

    MyOrderAdapter(final MyOrderListFragment fragment, final List<VAPreorderDetail> items, final BaseRecyclerViewAdapter.OnItemClickListener clickListener, final int itemCountOffset) {
        super(items, clickListener, itemCountOffset);

        this.fragment = fragment;
    }

    @Override
    public ArrayList<Integer> getClickableViewIds(final VH holder, final int position, final VAPreorderDetail item) {
        final LinearLayout front = (LinearLayout) holder.findViewById(R.id.front);
        final ImageView iconView = (ImageView) holder.findViewById(R.id.my_order_iv);
        final TextView status = (TextView) holder.findViewById(R.id.order_list_status);
        final TextView name = (TextView) holder.findViewById(R.id.order_list_name);
        final TextView price = (TextView) holder.findViewById(R.id.order_list_price);
        final TextView date = (TextView) holder.findViewById(R.id.order_list_date);
        final TextView comment = (TextView) holder.findViewById(R.id.order_comment);

        // A new listener per bind captures this row's item, so a rebound holder acts on the order
        // it now shows.
        front.setOnLongClickListener(new MyOrderLongClickListener(this, item));

        ImageLoader.getInstance().displayImage(item.shopLogoUrl + ImageSizeResolver.getImageSizeValue(4), iconView, fragment.imageOptions);
        name.setText(item.restaurantName);
        Calendar cal = Calendar.getInstance();
        // preorderDate is treated as seconds and scaled to milliseconds; for example, a value of 1
        // becomes 1000 ms.
        cal.setTimeInMillis(item.preorderDate * 1000L);
        date.setText("下单时间：" + DateUtils.formatDayTime(cal));

        // Reset to visible on every bind; the state checks below hide it again for every order
        // that is not AlreadyUse.
        comment.setVisibility(View.VISIBLE);

        if (item.state == PreorderItemState.AlreadyUse) {

            // A used order not yet evaluated gets a white, enabled evaluate button. Once
            // evaluated, the button turns gray, reads as evaluated and is disabled.
            if (item.isNotEvaluated) {
                comment.setText("评价");
                comment.setTextColor(fragment.mActivity.getResources().getColorStateList(R.color.white));

                comment.setEnabled(true);
            } else {
                comment.setText("已评价");
                comment.setTextColor(fragment.mActivity.getResources().getColorStateList(R.color.b3b3b3));

                comment.setEnabled(false);
            }
        } else {

            comment.setVisibility(View.GONE);
        }

        // Shows the server-calculated sum minus the verified saving, formatted with the pattern
        // "0" and followed by the currency unit.
        price.setText("总金额：" + VADataFormat.format("0", item.detailServerCalculatedSum - item.verifiedSaving) + "元");
        if (item.state == PreorderItemState.NotUse) {
            status.setTextColor(fragment.getResources().getColor(R.color.text_prompt));
            // When isContantExpireRedEnvelope is set, an unused order is labelled expired instead
            // of not used.
            if (item.isContantExpireRedEnvelope) {
                status.setText("已过期");
            } else {
                status.setText(fragment.getString(R.string.not_use));
                comment.setVisibility(View.GONE);
            }
        } else if (item.state == PreorderItemState.NotPay) {
            status.setTextColor(fragment.getResources().getColor(R.color.divider_red));
            status.setText(fragment.getString(R.string.not_pay));
            comment.setVisibility(View.GONE);
        } else {
            status.setTextColor(fragment.getResources().getColor(R.color.order_list_normal));
            // Only AlreadyUse, AlreadyRefund and RefundProcess set text here; any other state
            // keeps whatever status text the view already had.
            switch (item.state) {
                case AlreadyUse:
                    status.setText(fragment.getString(R.string.has_used));
                    break;
                case AlreadyRefund:
                    status.setText(fragment.getString(R.string.has_back));
                    break;
                case RefundProcess:
                    status.setText(fragment.getString(R.string.refunding));
                    break;
            }
        }
        final ArrayList<Integer> clickTargetIds = new ArrayList<>();
        clickTargetIds.add(R.id.front);
        clickTargetIds.add(R.id.my_order_iv);
        clickTargetIds.add(R.id.order_comment);

        return clickTargetIds;
    }
}
