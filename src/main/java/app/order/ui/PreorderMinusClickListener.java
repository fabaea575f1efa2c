/*
 * Minus button for a dish row in DishSearchActivity, acting on the preorder entries stored for
 * that dish id.
 */
package app.order.ui;

import android.view.View;

import java.util.List;

import va.dish.procimg.VAMenuDishForAndroid;
import va.dish.procimg.VAMenuPreorder;

class PreorderMinusClickListener implements View.OnClickListener {
    final DishSearchActivity.DishListAdapter holder;
    final VAMenuDishForAndroid dish;

    PreorderMinusClickListener(DishSearchActivity.DishListAdapter holder, VAMenuDishForAndroid dish) {
        this.holder = holder;
        this.dish = dish;
    }

    public void onClick(View v) {
        int curDishId = dish.dishId;
        // The result depends on how many entries the dish has. With one entry (one price/taste
        // combination), that entry's count goes down by its price i18n id and the list refreshes.
        // With several entries, the edit screen opens so the user can pick which one to reduce.
        // With none, the list is only refreshed.
        if (holder.activity.preorder.getProrderDishList(curDishId) != null) {
            List<VAMenuPreorder> list = holder.activity.preorder.getProrderDishList(curDishId);
            if (list.size() == 1) {
                holder.activity.preorder.minusPreOrderCount(curDishId, list.get(0).mOrderInfo.mDishPriceI18nId);
                holder.activity.refreshAdapter(holder.activity.dishListView);
            } else if (holder.activity.preorder.getProrderDishList(curDishId).size() > 1) {
                holder.activity.openDishEdit(curDishId);
            }
        } else {
            holder.activity.refreshAdapter(holder.activity.dishListView);
        }
    }
}
