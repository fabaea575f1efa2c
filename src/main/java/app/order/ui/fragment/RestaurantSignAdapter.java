/*
 * Binds each restaurant suggestion row by putting the SignItem's signName into tv_name. The
 * binding happens inside getClickableViewIds, which returns null for every row, and no other row
 * field is set.
 */
package app.order.ui.fragment;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import va.dish.procimg.SignItem;
import va.dish.sys.R;
import app.order.adapters.BaseRecyclerViewAdapter;

class RestaurantSignAdapter extends BaseRecyclerViewAdapter<SignItem> {
    final SelectRestaurantFragment fragment;

    RestaurantSignAdapter(SelectRestaurantFragment fragment, List<SignItem> items, int layoutId) {
        super(items, layoutId);
        this.fragment = fragment;
    }

    @Override
    public ArrayList<Integer> getClickableViewIds(VH itemHolder, int i, SignItem signItem) {
        TextView tvName = (TextView) itemHolder.findViewById(R.id.tv_name);
        tvName.setText(signItem.signName);
        return null;
    }
}
