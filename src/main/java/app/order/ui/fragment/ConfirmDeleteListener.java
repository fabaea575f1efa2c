/*
 * Positive button of the delete-collection confirmation: it closes the dialog, then asks the
 * fragment, reached through the adapter, to delete the post's collection.
 */
package app.order.ui.fragment;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {

    final DeleteCollectionClickListener owner;

    ConfirmDeleteListener(DeleteCollectionClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();

        owner.owner.fragment.deleteCollection(owner.detail.collectionId, false);

    }

}
