/*
 * Dialog button that only dismisses the dialog, leaving the edit screen and its content as they
 * were.
 */
package app.order.ui.fragment;

import android.content.DialogInterface;

class FoodEditCancelListener implements DialogInterface.OnClickListener {

    final FoodEditFragment fragment;

    FoodEditCancelListener(FoodEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
