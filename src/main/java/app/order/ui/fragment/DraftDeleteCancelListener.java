/*
 * Negative button of the delete dialog. It only dismisses the dialog, so the draft stays in the
 * database and in the list.
 */
package app.order.ui.fragment;

import android.content.DialogInterface;

class DraftDeleteCancelListener implements DialogInterface.OnClickListener {

    final DraftLongClickListener owner;

    DraftDeleteCancelListener(DraftLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
