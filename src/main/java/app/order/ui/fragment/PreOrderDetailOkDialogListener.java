/*
 * Works the same way as the confirm listener: it dismisses the dialog, then calls the fragment's
 * dialogHandler.onConfirm.
 */
package app.order.ui.fragment;

import android.content.DialogInterface;

class PreOrderDetailOkDialogListener implements DialogInterface.OnClickListener {
    final PreOrderDetailFragment outerFragment;

    PreOrderDetailOkDialogListener(PreOrderDetailFragment preOrderDetailFragment) {
        outerFragment = preOrderDetailFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The dismiss comes first, so the handler runs with the dialog already closing.
        dialogInterface.dismiss();
        outerFragment.dialogHandler.onConfirm();
    }
}
