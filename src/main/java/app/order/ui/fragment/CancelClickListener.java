/*
 * Negative-button handler for a dialog: it only dismisses the dialog and changes no fragment
 * state.
 */
package app.order.ui.fragment;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final FoodPostListFragment fragment;

    CancelClickListener(FoodPostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
