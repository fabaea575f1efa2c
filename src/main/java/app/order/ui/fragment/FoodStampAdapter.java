/*
 * Binds food stamp history rows for FoodStampListFragment, showing the operator text, a signed
 * amount and the exchange date. The fragment's postType picks the style. Binding is done inside
 * getClickableViewIds, which always returns null.
 */
package app.order.ui.fragment;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import va.dish.procimg.FoodStampSourceDetail;
import va.dish.sys.R;
import va.dish.utility.VADataFormat;
import app.order.adapters.BaseRecyclerViewAdapter;
import va.order.util.DateUtils;

class FoodStampAdapter extends BaseRecyclerViewAdapter<FoodStampSourceDetail> {

    final FoodStampListFragment fragment;

    FoodStampAdapter(FoodStampListFragment fragment, List<FoodStampSourceDetail> items, int layoutId) {
        super(items, layoutId);

        this.fragment = fragment;
    }

    @Override
    public ArrayList<Integer> getClickableViewIds(VH holder, int position, FoodStampSourceDetail item) {

        ArrayList<Integer> ids = null;

        TextView tv_operator = (TextView)holder.findViewById(R.id.tv_operator);
        TextView tv_post_date = (TextView)holder.findViewById(R.id.tv_post_date);
        TextView tv_post_menoy = (TextView)holder.findViewById(R.id.tv_post_menoy);

        // postType 2 shows the entry as income, with the name first, a plus sign and red text; any
        // other type puts the operator first, with a minus sign and grey text.
        if (fragment.postType == 2) {
            tv_operator.setText(item.name + " - " + item.operatorContent);
            tv_post_menoy.setText("+" + VADataFormat.formatFull("", item.amount) + "元");
            tv_post_menoy.setTextColor(fragment.mActivity.getResources().getColor(R.color._ec584d));
        } else {
            tv_operator.setText(item.operatorContent + " - " + item.name);
            tv_post_menoy.setText("-" + VADataFormat.formatFull("", item.amount) + "元");
            tv_post_menoy.setTextColor(fragment.mActivity.getResources().getColor(R.color._999999));
        }

        Calendar mCalendar = Calendar.getInstance();
        // exchangeTime holds seconds and is scaled to milliseconds; for example, 1500000000
        // becomes 1500000000000. The 1000L literal keeps the product in long arithmetic.
        mCalendar.setTimeInMillis(item.exchangeTime * 1000L);
        tv_post_date.setText(DateUtils.formatDayTime(mCalendar));

        return ids;
    }

}
