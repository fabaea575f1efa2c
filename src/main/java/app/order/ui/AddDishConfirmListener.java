/*
 * Closes the dialog when its button is pressed, then adds one unit of the captured dish to the
 * activity's preorder.
 */
package app.order.ui;

import android.content.DialogInterface;

import va.dish.procimg.VAMenuDishForAndroid;

class AddDishConfirmListener implements DialogInterface.OnClickListener {
    final DishSearchActivity activity;
    final VAMenuDishForAndroid dish;
    final int priceIndex;

    AddDishConfirmListener(DishSearchActivity activity, VAMenuDishForAndroid dish, int priceIndex) {
        this.activity = activity;
        this.dish = dish;
        this.priceIndex = priceIndex;
    }

    public void onClick(DialogInterface dialog, int which) {
        try {
            dialog.dismiss();
            // The price value captured at construction goes in as the price argument; the quantity
            // is fixed at 1 and both extra arguments are null.
            activity.addToPreorder(dish, priceIndex, 1, null, null);
        } catch (Exception e) {
        }
    }
}
