/*
 * Negative button of the delete-collection confirmation built by DeleteCollectionClickListener; it
 * only closes the dialog, so the collection is kept.
 */
package app.order.ui.fragment;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final DeleteCollectionClickListener owner;

    CancelDialogListener(DeleteCollectionClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
