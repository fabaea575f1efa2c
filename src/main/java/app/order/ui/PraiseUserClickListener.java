/*
 * Handles taps on a row of the praise list by comparing the row's userID with the logged-in user's
 * id. On a match, the main tab activity is brought forward on the user settings tab. Any other
 * user opens OtherUserActivity with PostType 8 and that user's id.
 */
package app.order.ui;

import android.content.Intent;
import android.view.View;

import va.dish.procimg.PraiseUser;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;
import app.order.adapters.BaseRecyclerViewAdapter;
import app.order.base.activity.BaseActivity;
import va.order.util.MainTabController;

class PraiseUserClickListener implements BaseRecyclerViewAdapter.OnItemClickListener<PraiseUser> {
    final FansListActivity activity;

    PraiseUserClickListener(FansListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position, PraiseUser data) {
        switch (view.getId()) {
            case R.id.ll_all_praised:
                // The cached id is the receiver of equals, so it must be non-null. A null
                // data.userID simply falls through to the else branch.
                if (VAAppAplication.mCacheData.getUserId().equals(data.userID)) {
                    Intent intent = new Intent(activity, MainContentTabActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    // MainTabController's static pendingTab is written before startActivity;
                    // REORDER_TO_FRONT reuses an existing instance in the task instead of creating
                    // a new one.
                    MainTabController.pendingTab = MainTabController.userSettingFragmentName;
                    activity.startActivity(intent);
                } else {
                    Intent i = new Intent(activity, OtherUserActivity.class);
                    i.putExtra("PostType", 8);
                    i.putExtra("user_id", data.userID);
                    activity.startActivity(i, BaseActivity.AnimDirection.Left);
                }
                break;
        }
    }
}
