/*
 * Routes taps on a hot-list row's avatar or name to a profile. When the row's foodUserID equals
 * the cached user id, the main tab activity comes forward with MainTabController.pendingTab set to
 * the user settings tab. Otherwise OtherUserActivity opens for that user with a leftward
 * animation.
 */
package app.order.ui.fragment;

import android.content.Intent;
import android.view.View;

import va.dish.procimg.HotItemDetail;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;
import app.order.adapters.BaseRecyclerViewAdapter;
import app.order.base.activity.BaseActivity;
import app.order.ui.MainContentTabActivity;
import app.order.ui.OtherUserActivity;
import va.order.util.MainTabController;

class HotItemClickListener implements BaseRecyclerViewAdapter.OnItemClickListener<HotItemDetail> {
    final HotConstituteFragment fragment;

    HotItemClickListener(final HotConstituteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final View view, int pos, final HotItemDetail item) {
        // Only user_icon and user_name are handled; taps on any other id do nothing.
        switch (view.getId()) {
            case R.id.user_icon:
            case R.id.user_name:
                // foodUserID must be non-null, since equals is called on it.
                if (item.foodUserID.equals(VAAppAplication.mCacheData.getUserId())) {
                    final Intent intent = new Intent(fragment.getActivity(), MainContentTabActivity.class);
                    // REORDER_TO_FRONT brings an existing MainContentTabActivity forward instead
                    // of stacking a new one, and pendingTab is set before startActivity runs.
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    MainTabController.pendingTab = MainTabController.userSettingFragmentName;
                    fragment.startActivity(intent);
                } else {
                    final Intent intent = new Intent(fragment.getActivity(), OtherUserActivity.class);
                    intent.putExtra("user_id", item.foodUserID);
                    intent.putExtra("PostType", 8);
                    fragment.startActivity(intent, BaseActivity.AnimDirection.Left);
                }
                break;
        }
    }
}
