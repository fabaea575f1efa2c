/*
 * Negative-button handler for the message-delete confirmation dialog; it only dismisses the dialog
 * and leaves the message untouched.
 */
package app.order.ui.fragment;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final MessageDeleteLongClickListener parent;

    DialogCancelListener(MessageDeleteLongClickListener messageDeleteLongClickListener) {
        this.parent = messageDeleteLongClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
