/*
 * Minus button for one row of DishStandardEditActivity's order list, identified by its captured
 * index.
 */
package app.order.ui;

import android.view.View;

import va.dish.sys.VAAppAplication;

class PreorderMinusListener implements View.OnClickListener {
    final DishStandardEditActivity activity;
    final int index;

    PreorderMinusListener(DishStandardEditActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    public void onClick(View v) {
        activity.orderList.get(index).mOrderInfo.mQuantity--;
        // When the count falls below 1, the entry is deleted from the restaurant's stored preorder
        // by its hashCode, dish id and price i18n id, and only then is it removed from the local
        // list. For example, a quantity of 1 becomes 0 and the row disappears.
        if (activity.orderList.get(index).mOrderInfo.mQuantity < 1) {
            VAAppAplication.getInstance().getResPreorder(activity.restaurantId).
                    deleteDishPriceByHashcode(activity.orderList.get(index).hashCode(),
                            activity.orderList.get(index).mOrderInfo.mDishId,
                            activity.orderList.get(index).mOrderInfo.mDishPriceI18nId);
            activity.orderList.remove(index);
        }
        // Once the last row is gone, the screen returns its result instead of redrawing an empty
        // list.
        if (activity.orderList.size() == 0) {
            activity.returnResult();
        } else {
            activity.listAdapter.notifyDataSetChanged();
        }
    }
}
