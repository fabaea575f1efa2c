/*
 * Dialog button handler for the list fragment that only dismisses the dialog it belongs to and has
 * no other effect.
 */
package app.order.ui.fragment;

import android.content.DialogInterface;

class FoodPostListDismissDialogListener implements DialogInterface.OnClickListener {
    final FoodPostListFragment fragment;

    FoodPostListDismissDialogListener(FoodPostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
