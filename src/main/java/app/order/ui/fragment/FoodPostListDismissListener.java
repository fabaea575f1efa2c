package app.order.ui.fragment;

import android.content.DialogInterface;

/**
 * The 确定 button of 是否取消关注: dismisses the dialog and unfollows the profile's user.
 */
class FoodPostListDismissListener implements DialogInterface.OnClickListener {
    final FoodPostListFragment fragment;

    FoodPostListDismissListener(FoodPostListFragment foodPostListFragment) {
        this.fragment = foodPostListFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.cancelAttentionUser();
    }
}
