/*
 * Negative button of the unfollow confirmation built by AttentionUserClickListener; it only
 * dismisses the dialog, so the follow state and the list stay unchanged.
 */
package app.order.ui;

import android.content.DialogInterface;

class CancelDismissListener implements DialogInterface.OnClickListener {
    final AttentionUserClickListener dialogOwner;

    CancelDismissListener(AttentionUserClickListener dialogOwner) {
        this.dialogOwner = dialogOwner;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
