/*
 * Dialog button handler that only dismisses the dialog; it does nothing with the
 * CommentListFragment it holds.
 */
package app.order.ui.fragment;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final CommentListFragment fragment;

    DialogDismissListener(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
