/*
 * Closes the dialog, then calls notifyDataSetChanged on DishStandardActivity's list adapter so its
 * rows redraw from the activity's current data.
 */
package app.order.ui;

import android.content.DialogInterface;

class DismissNotifyListener implements android.content.DialogInterface.OnClickListener {
    final DishStandardActivity activity;

    DismissNotifyListener(DishStandardActivity activity) {
        this.activity = activity;
    }

    public void onClick(android.content.DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.listAdapter.notifyDataSetChanged();
    }
}
