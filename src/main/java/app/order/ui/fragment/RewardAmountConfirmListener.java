/*
 * Confirm button of the hold-to-reward dialog. It stores the post id and amount on the fragment
 * and calls rewardPost with minRewardAmount times the hold tick count.
 */
package app.order.ui.fragment;

import android.content.DialogInterface;

import va.dish.utility.DoubleClickUtil;

class RewardAmountConfirmListener implements DialogInterface.OnClickListener {
    final int heldTicks;
    final RewardHoldListener holdListener;

    RewardAmountConfirmListener(RewardHoldListener holdListener, int i) {
        this.holdListener = holdListener;
        this.heldTicks = i;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A fast repeated tap is ignored and leaves the dialog open. With minRewardAmount 2 and 5
        // ticks, the amount sent is 10. rewardPosition is set only for posts not yet rewarded.
        if (!DoubleClickUtil.isFastDoubleClick()) {
            this.holdListener.adapter.fragment.rewardPostId = this.holdListener.detail.foodPostId;
            this.holdListener.adapter.fragment.rewardAmount = this.holdListener.adapter.fragment.minRewardAmount * this.heldTicks;
            if (!this.holdListener.detail.isReward) {
                this.holdListener.adapter.fragment.rewardPosition = this.holdListener.holder.getLayoutPosition();
            }
            this.holdListener.adapter.fragment.rewardPost(this.holdListener.detail.foodPostId, this.holdListener.adapter.fragment.minRewardAmount * this.heldTicks);
            dialog.dismiss();
        }
    }
}
