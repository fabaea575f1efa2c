/*
 * Binds each chosen dish's row in the fast-pay list from its VAOrderInfo.
 */
package app.order.ui;

import android.text.TextUtils;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import va.dish.procimg.VAMenuPreorder;
import va.dish.procimg.VAOrderInfo;
import va.dish.sys.R;
import va.dish.utility.VADataFormat;
import app.order.adapters.BaseRecyclerViewAdapter;

/**
 * The dishes chosen so far, in the shop page's fast-pay panel: name (with the chosen price's
 * name), amount and quantity of each.
 */
class MenuDishAdapter extends BaseRecyclerViewAdapter<VAMenuPreorder> {

    MenuDishAdapter(ShopActivity activity, List<VAMenuPreorder> dishes, int layoutId) {
        super(dishes, layoutId);
    }

    /**
     * Fills the row's three text views and returns null, listing no clickable views. "Noodles"
     * with price name "Large", unit price 12 and quantity 3 shows "Noodles(Large)", "￥" with 36
     * formatted by pattern "0", and "x" with 3; an empty price name shows the name alone.
     */
    @Override
    public ArrayList<Integer> getClickableViewIds(VH holder, int pos, VAMenuPreorder dish) {
        VAOrderInfo info = dish.mOrderInfo;
        ((TextView) holder.findViewById(R.id.tv_dish_name)).setText(TextUtils.isEmpty(info.mDishPriceName)
                ? info.mDishName : info.mDishName + "(" + info.mDishPriceName + ")");
        ((TextView) holder.findViewById(R.id.tv_dish_price)).setText("￥" + VADataFormat.format("0", info.mUnitPrice * info.mQuantity));
        ((TextView) holder.findViewById(R.id.tv_dish_count)).setText("x" + VADataFormat.format("0", info.mQuantity));
        return null;
    }
}
