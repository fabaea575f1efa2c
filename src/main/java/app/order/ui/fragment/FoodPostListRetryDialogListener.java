/*
 * Dialog button handler that dismisses the dialog and then calls loadData on the fragment again.
 */
package app.order.ui.fragment;

import android.content.DialogInterface;

class FoodPostListRetryDialogListener implements DialogInterface.OnClickListener {
    final FoodPostListFragment fragment;

    FoodPostListRetryDialogListener(FoodPostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.loadData();
    }
}
