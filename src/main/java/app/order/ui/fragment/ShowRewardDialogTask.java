/*
 * Runs half a second after a reward tap and shows a dialog offering minRewardAmount, with
 * RewardConfirmListener and RewardCancelListener as its buttons.
 */
package app.order.ui.fragment;

import va.dish.sys.R;
import va.dish.utility.VADataFormat;
import app.order.ui.uikit.CustomDialog;

class ShowRewardDialogTask implements Runnable {
    final RewardHoldListener holdListener;

    ShowRewardDialogTask(RewardHoldListener holdListener) {
        this.holdListener = holdListener;
    }

    @Override
    public void run() {
        CustomDialog cd = new CustomDialog.Builder(this.holdListener.adapter.fragment.mActivity, R.layout.extra_dialog_two_btn_award).setMessage(VADataFormat.formatFull("", this.holdListener.adapter.fragment.minRewardAmount)).setPositiveButton("打赏", new RewardConfirmListener(this)).setNegativeButton("取消", new RewardCancelListener(this)).create();
        cd.setCancelable(false);
        cd.setCanceledOnTouchOutside(false);
        cd.getWindow().setWindowAnimations(R.style.DialogAnimation);
        cd.show();
        // The tap flag is reset only after the dialog is shown. Back presses and outside touches
        // do not close the dialog.
        this.holdListener.flag = true;
    }
}
