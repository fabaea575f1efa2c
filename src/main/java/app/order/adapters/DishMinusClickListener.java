/*
 * Handles the minus button of a dish row. It records the row with the adapter, then acts on the
 * dish's preorder entries: one entry is decremented, several open the presenter's dish editor, and
 * none only triggers a refresh.
 */
package app.order.adapters;

import android.view.View;

import java.util.List;

import va.dish.procimg.VAMenuDishForAndroid;
import va.dish.procimg.VAMenuPreorder;

class DishMinusClickListener implements View.OnClickListener {
    final DishMenuAdapter adapter;
    final VAMenuDishForAndroid dish;
    final int groupPos;
    final int childPos;
    final View itemView;

    DishMinusClickListener(DishMenuAdapter adapter, VAMenuDishForAndroid dish, int groupPos,
                           int childPos, View itemView) {
        this.adapter = adapter;
        this.dish = dish;
        this.groupPos = groupPos;
        this.childPos = childPos;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        int dishId = dish.dishId;
        adapter.setExpandedItem(groupPos, childPos, itemView);
        // A non-null but empty list matches neither branch, so nothing changes and the row stays
        // recorded.
        if (adapter.orderHelper.preorder.getProrderDishList(dishId) != null) {
            List<VAMenuPreorder> preorders = adapter.orderHelper.preorder.getProrderDishList(dishId);
            if (preorders.size() == 1) {
                // The single entry's price id selects which preorder line loses one.
                int priceId = preorders.get(0).mOrderInfo.mDishPriceI18nId;
                adapter.orderHelper.preorder.minusPreOrderCount(dishId, priceId);
                adapter.orderHelper.refreshAfterOrder();
            } else if (adapter.orderHelper.preorder.getProrderDishList(dishId).size() > 1) {
                adapter.orderHelper.openDishEdit(dishId);
            }
        } else {
            adapter.orderHelper.refreshAfterOrder();
        }
    }
}
