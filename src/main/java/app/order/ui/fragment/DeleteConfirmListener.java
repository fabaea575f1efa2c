/*
 * Confirm button of the delete dialog built by PostDeleteClickListener; it reaches the fragment
 * through that listener's adapter.
 */
package app.order.ui.fragment;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final PostDeleteClickListener deleteListener;

    DeleteConfirmListener(PostDeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismisses the dialog first, then passes the post's collectionId and false to
        // deleteCollection.
        dialog.dismiss();
        this.deleteListener.adapter.fragment.deleteCollection(this.deleteListener.detail.collectionId, false);
    }
}
