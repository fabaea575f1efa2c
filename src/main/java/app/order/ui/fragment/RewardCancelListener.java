/*
 * Cancel button of the single-tap reward dialog; it closes the dialog and sends nothing.
 */
package app.order.ui.fragment;

import android.content.DialogInterface;

class RewardCancelListener implements DialogInterface.OnClickListener {
    final ShowRewardDialogTask task;

    RewardCancelListener(ShowRewardDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
