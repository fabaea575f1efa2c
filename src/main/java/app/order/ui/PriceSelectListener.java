/*
 * Handles a tap on a price option on the dish spec screen.
 */
package app.order.ui;

import android.view.View;
import android.widget.CheckBox;

class PriceSelectListener implements View.OnClickListener {
    final DishStandardActivity activity;
    final int index;

    PriceSelectListener(DishStandardActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    public void onClick(View v) {
        // Prices are compared by dishPriceId, so selectedPrice must already be set. A different
        // price resets quantity to 1 and reloads the dish data. Tapping the current price checks
        // its box again, so a price can never be unchecked.
        if (activity.selectedPrice.dishPriceId != activity.dishPriceList.get(index).dishPriceId) {
            activity.selectedPrice = activity.dishPriceList.get(index);
            activity.quantity = 1;
            activity.reloadDishData();
        } else {
            ((android.widget.CheckBox) v).setChecked(true);
        }
    }
}
