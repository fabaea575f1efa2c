/*
 * Handles the positive button of a detail-page dialog: it closes the dialog first, then hands
 * control to the fragment's dialogHandler.
 */
package app.order.ui.fragment;

import android.content.DialogInterface;

class PreOrderDetailConfirmDialogListener implements DialogInterface.OnClickListener {
    final PreOrderDetailFragment outerFragment;

    PreOrderDetailConfirmDialogListener(PreOrderDetailFragment preOrderDetailFragment) {
        outerFragment = preOrderDetailFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // This runs after dismiss, so anything onConfirm shows is not stacked under the closing
        // dialog.
        outerFragment.dialogHandler.onConfirm();
    }
}
