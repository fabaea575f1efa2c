/*
 * Closes the dialog when the button is pressed and does nothing else; the held fragment is not
 * used.
 */
package app.order.ui.fragment;

import android.content.DialogInterface;

class PreOrderDetailDismissListener implements DialogInterface.OnClickListener {
    final PreOrderDetailFragment outerFragment;

    PreOrderDetailDismissListener(PreOrderDetailFragment preOrderDetailFragment) {
        outerFragment = preOrderDetailFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
