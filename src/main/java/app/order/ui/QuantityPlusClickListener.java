/*
 * Raises the spec screen's quantity with no upper bound, writes the new count to countView and
 * refreshes the quantity views.
 */
package app.order.ui;

import android.view.View;

class QuantityPlusClickListener implements View.OnClickListener {
    final DishStandardActivity activity;

    QuantityPlusClickListener(DishStandardActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.quantity++;
        activity.countView.setText(String.valueOf(activity.quantity));
        activity.updateQuantityViews();
    }
}
