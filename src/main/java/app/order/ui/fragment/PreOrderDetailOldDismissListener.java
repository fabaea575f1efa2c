/*
 * Only closes the dialog on the old detail page; the fragment it holds is never used.
 */
package app.order.ui.fragment;

import android.content.DialogInterface;

class PreOrderDetailOldDismissListener implements DialogInterface.OnClickListener {
    final PreOrderDetailFragmentOld outerFragment;

    PreOrderDetailOldDismissListener(PreOrderDetailFragmentOld preOrderDetailFragmentOld) {
        outerFragment = preOrderDetailFragmentOld;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
