/*
 * Drives the reward icon: a tap rewards the minimum amount after a short coin animation, while
 * holding lets the user pick a multiple of it. Both the tap and the end of a hold check login
 * through the fragment before opening a dialog.
 */
package app.order.ui.fragment;

import va.dish.procimg.FindFoodPostDetail;
import va.dish.sys.R;
import va.dish.utility.VADataFormat;
import app.order.adapters.BaseRecyclerViewAdapter;
import va.order.ui.dialog.PriceChangeDialog;
import app.order.ui.uikit.CustomDialog;
import app.order.ui.uikit.HoldClickImage;

class RewardHoldListener implements HoldClickImage.OnHoldClickListener {
    final FoodPostAdapter adapter;
    final FindFoodPostDetail detail;
    final HoldClickImage rewardImageView;
    final BaseRecyclerViewAdapter.VH holder;
    /**
     * True while a tap may start a new reward sequence; it is cleared on tap and set back by
     * ShowRewardDialogTask.
     */
    boolean flag;

    RewardHoldListener(FoodPostAdapter adapter, FindFoodPostDetail findFoodPostDetail, HoldClickImage holdClickImage, BaseRecyclerViewAdapter.VH itemHolder) {
        this.adapter = adapter;
        this.detail = findFoodPostDetail;
        this.rewardImageView = holdClickImage;
        this.holder = itemHolder;
        this.flag = true;
    }

    @Override
    public void onClick() {
        if (this.adapter.fragment.checkLogin(this.detail.foodPostId) && this.flag) {
            int[] xy = new int[2];
            this.rewardImageView.getLocationInWindow(xy);
            // The window y is reduced by the title bar height and passed before x. An icon at y
            // 300 under a 50-pixel bar gives 250.
            this.adapter.fragment.showCoinAnimation(xy[1] - this.adapter.fragment.titleBarHeight, xy[0]);
            this.adapter.fragment.playAwardSound();
            this.flag = false;
            // The cleared flag blocks repeat taps until the delayed task shows the dialog 500 ms
            // later.
            this.adapter.fragment.alipayHandler.postDelayed(new ShowRewardDialogTask(this), 500L);
        }
    }

    @Override
    public void onHoldTick(int holdTime) {
        // The price dialog is created once and kept on the fragment, then updated and shown on
        // every tick.
        if (this.adapter.fragment.priceChangeDialog == null) {
            this.adapter.fragment.priceChangeDialog = new PriceChangeDialog(this.adapter.fragment.getActivity(), R.layout.popupwindow_hold_award_post);
        }
        this.adapter.fragment.priceChangeDialog.showPrice(holdTime);
        this.adapter.fragment.priceChangeDialog.show();
    }

    @Override
    public void onHoldEnd(int count) {
        if (this.adapter.fragment.priceChangeDialog != null) {
            this.adapter.fragment.priceChangeDialog.dismiss();
        }
        // The dialog shows count times minRewardAmount, so 4 ticks at a minimum of 2 show 8. Back
        // presses and outside touches do not close it.
        if (this.adapter.fragment.checkLogin(this.detail.foodPostId)) {
            CustomDialog dialog = new CustomDialog.Builder(this.adapter.fragment.mActivity, R.layout.extra_dialog_two_btn_award).setMessage(VADataFormat.formatFull("", count * this.adapter.fragment.minRewardAmount)).setPositiveButton("打赏", new RewardAmountConfirmListener(this, count)).setNegativeButton("取消", new RewardDialogDismissListener(this)).create();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }
}
