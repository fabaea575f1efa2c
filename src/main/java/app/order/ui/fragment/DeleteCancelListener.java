/*
 * Negative-button handler for the order delete dialog; it only dismisses the dialog and leaves the
 * order as it was.
 */
package app.order.ui.fragment;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
    final MyOrderLongClickListener holder;

    DeleteCancelListener(final MyOrderLongClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
