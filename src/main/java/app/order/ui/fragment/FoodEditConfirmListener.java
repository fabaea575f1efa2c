/*
 * Dialog button that first dismisses the dialog and then sends the edit fragment back to the main
 * screen through returnToMain.
 */
package app.order.ui.fragment;

import android.content.DialogInterface;

class FoodEditConfirmListener implements DialogInterface.OnClickListener {

    final FoodEditFragment fragment;

    FoodEditConfirmListener(FoodEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.returnToMain();
    }
}
