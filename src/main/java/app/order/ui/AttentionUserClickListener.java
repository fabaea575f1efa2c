/*
 * Handles taps on rows of FansListActivity's user list, with two targets. The follow button asks
 * for login first, then either confirms an unfollow through a two-button dialog or marks the user
 * as followed at once and calls addAttention. A tap on the row body opens the logged-in user's own
 * settings tab when the row is that user, and OtherUserActivity otherwise. listType picks the id
 * field: attentionUserID for 3 and foodUserID for 2.
 */
package app.order.ui;

import android.content.Intent;
import android.view.View;

import va.dish.procimg.AttentionUsers;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;
import app.order.adapters.BaseRecyclerViewAdapter;
import app.order.base.activity.BaseActivity;
import va.order.util.MainTabController;
import va.order.ui.dialog.LoginLauncher;
import app.order.ui.uikit.CustomDialog;

class AttentionUserClickListener implements BaseRecyclerViewAdapter.OnItemClickListener<AttentionUsers> {
    final FansListActivity activity;

    AttentionUserClickListener(FansListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position, AttentionUsers data) {
        switch (view.getId()) {
            case R.id.iv_user_watch:
                // When no one is logged in, only the login screen is launched and the follow state
                // stays as it is.
                if (!VAAppAplication.isLogin()) {
                    LoginLauncher.startLogin(activity);
                    break;
                } else if (data.isAttention) {
                    // When already following, the unfollow waits for confirmation;
                    // UnfollowConfirmListener clears the flag and calls cancelAttention.
                    CustomDialog mResetDialog = new CustomDialog.Builder(activity, R.layout.extra_dialog_two_btn)
                            .setMessage("是否取消关注？")
                            .setPositiveButton("确定", new UnfollowConfirmListener(this, data))
                            .setNegativeButton("取消", new CancelDismissListener(this))
                            .create();
                    // Back and outside taps are disabled, so the dialog closes only through one of
                    // its two buttons.
                    mResetDialog.setCancelable(false);
                    mResetDialog.setCanceledOnTouchOutside(false);
                    mResetDialog.show();
                } else {
                    // The flag is set locally before the request, so the adapter shows the
                    // followed style the next time it binds the row.
                    data.isAttention = true;
                    activity.addAttention(data.foodUserID);
                }
                break;
            case R.id.ll_all_praised:
                // The row is the logged-in user's own entry, so the main tab activity is shown on
                // the user settings tab instead of a profile page.
                if (activity.listType == 3 && VAAppAplication.mCacheData.getUserId().equals(data.attentionUserID)) {
                    Intent intent = new Intent(activity, MainContentTabActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    // MainTabController's static pendingTab is written before the start;
                    // REORDER_TO_FRONT reuses an existing instance in the task instead of creating
                    // a new one.
                    MainTabController.pendingTab = MainTabController.userSettingFragmentName;
                    activity.startActivity(intent);
                } else if (activity.listType == 2 && VAAppAplication.mCacheData.getUserId().equals(data.foodUserID)) {
                    Intent intent = new Intent(activity, MainContentTabActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    MainTabController.pendingTab = MainTabController.userSettingFragmentName;
                    activity.startActivity(intent);
                } else {
                    Intent i = new Intent(activity, OtherUserActivity.class);
                    i.putExtra("PostType", 8);
                    // For a listType other than 2 or 3, no user_id extra is added.
                    if (activity.listType == 3) {
                        i.putExtra("user_id", data.attentionUserID);
                    } else if (activity.listType == 2) {
                        i.putExtra("user_id", data.foodUserID);
                    }
                    activity.startActivity(i, BaseActivity.AnimDirection.Left);
                }
                break;
        }
    }
}
