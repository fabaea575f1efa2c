/*
 * Confirm button of the single-tap reward dialog. It records the post id and minRewardAmount on
 * the fragment, then calls rewardPost with that minimum amount.
 */
package app.order.ui.fragment;

import android.content.DialogInterface;

class RewardConfirmListener implements DialogInterface.OnClickListener {
    final ShowRewardDialogTask task;

    RewardConfirmListener(ShowRewardDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.task.holdListener.adapter.fragment.rewardPostId = this.task.holdListener.detail.foodPostId;
        this.task.holdListener.adapter.fragment.rewardAmount = this.task.holdListener.adapter.fragment.minRewardAmount;
        // rewardPosition is updated from the holder's layout position only when the post has not
        // been rewarded before.
        if (!this.task.holdListener.detail.isReward) {
            this.task.holdListener.adapter.fragment.rewardPosition = this.task.holdListener.holder.getLayoutPosition();
        }
        this.task.holdListener.adapter.fragment.rewardPost(this.task.holdListener.detail.foodPostId, this.task.holdListener.adapter.fragment.minRewardAmount);
        dialog.dismiss();
    }
}
