/*
 * Adds one to the quantity of the order entry at the captured index in DishStandardEditActivity's
 * list and redraws; no upper limit is applied here.
 */
package app.order.ui;

import android.view.View;

class PreorderPlusListener implements View.OnClickListener {
    final DishStandardEditActivity activity;
    final int index;

    PreorderPlusListener(DishStandardEditActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    public void onClick(View v) {
        activity.orderList.get(index).mOrderInfo.mQuantity++;
        activity.listAdapter.notifyDataSetChanged();
    }
}
