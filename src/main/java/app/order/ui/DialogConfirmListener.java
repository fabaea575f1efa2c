/*
 * Dialog button handler for DishStandardActivity: it dismisses the dialog first and then calls the
 * activity's returnResult to hand back the current selection.
 */
package app.order.ui;

import android.content.DialogInterface;

class DialogConfirmListener implements android.content.DialogInterface.OnClickListener {
    final DishStandardActivity activity;

    DialogConfirmListener(DishStandardActivity activity) {
        this.activity = activity;
    }

    public void onClick(android.content.DialogInterface dialog, int which) {
        try {
            dialog.dismiss();
            activity.returnResult();
        } catch (Exception e) {
        }
    }
}
