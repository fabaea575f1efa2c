/*
 * Dialog button handler for DishSearchActivity that only closes the dialog; the stored activity is
 * not used on click.
 */
package app.order.ui;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final DishSearchActivity activity;

    DismissDialogListener(DishSearchActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
