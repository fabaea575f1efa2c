/*
 * Cancel button of the hold-to-reward dialog; it only dismisses the dialog, so no amount is sent.
 */
package app.order.ui.fragment;

import android.content.DialogInterface;

class RewardDialogDismissListener implements DialogInterface.OnClickListener {
    final RewardHoldListener holdListener;

    RewardDialogDismissListener(RewardHoldListener holdListener) {
        this.holdListener = holdListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
