/*
 * Cancel button of the delete dialog opened by MessageSimpleDeleteListener; it only dismisses the
 * dialog, so the message stays.
 */
package app.order.ui.fragment;

import android.content.DialogInterface;

class SimpleDialogCancelListener implements DialogInterface.OnClickListener {
    final MessageSimpleDeleteListener parent;

    SimpleDialogCancelListener(MessageSimpleDeleteListener simpleDeleteListener) {
        this.parent = simpleDeleteListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
