/*
 * Lowers the spec screen's quantity, then updates the count text and the views that depend on it.
 * The check keeps the quantity at 1 or more, so a tap at 1 does nothing.
 */
package app.order.ui;

import android.view.View;

class QuantityMinusClickListener implements View.OnClickListener {
    final DishStandardActivity activity;

    QuantityMinusClickListener(DishStandardActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (activity.quantity > 1) {
            activity.quantity--;
            activity.countView.setText(String.valueOf(activity.quantity));
            activity.updateQuantityViews();
        }
    }
}
