/*
 * Confirms deletion of one draft: it dismisses the dialog, deletes the stored post by the captured
 * draft's id, and then has the fragment reload drafts so the row disappears.
 */
package app.order.ui.fragment;

import android.content.DialogInterface;

import va.order.database.DatabaseManager;

class DraftDeleteConfirmListener implements DialogInterface.OnClickListener {

    final DraftLongClickListener owner;

    DraftDeleteConfirmListener(DraftLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        DatabaseManager.getInstance().deleteFoodPostById(owner.draft.getId().longValue());
        owner.adapter.fragment.loadDrafts();
    }
}
