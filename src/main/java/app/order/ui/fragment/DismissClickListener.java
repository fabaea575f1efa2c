/*
 * Dialog button handler created by PostDeleteClickListener; it only closes the dialog and deletes
 * nothing.
 */
package app.order.ui.fragment;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    final PostDeleteClickListener host;

    DismissClickListener(PostDeleteClickListener host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
