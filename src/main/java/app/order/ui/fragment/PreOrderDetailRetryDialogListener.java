/*
 * Retry button handler: it closes the dialog, then runs confirmPreorder on the fragment again.
 */
package app.order.ui.fragment;

import android.content.DialogInterface;

class PreOrderDetailRetryDialogListener implements DialogInterface.OnClickListener {
    final PreOrderDetailFragment outerFragment;

    PreOrderDetailRetryDialogListener(PreOrderDetailFragment preOrderDetailFragment) {
        outerFragment = preOrderDetailFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // Each press sends a new confirm, so repeated failures can reopen this dialog as many
        // times as the user retries.
        outerFragment.confirmPreorder();
    }
}
