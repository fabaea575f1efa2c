/*
 * Routes clicks on the row views that CommentAdapter registers. The avatar or the name opens the
 * commenter's profile, and a click on the whole row replies, offers deletion or asks for login.
 */
package app.order.ui.fragment;

import android.view.View;

import va.dish.procimg.FoodPostComment;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;
import app.order.adapters.BaseRecyclerViewAdapter;
import app.order.ui.CommentListActivity;
import va.order.ui.dialog.LoginLauncher;

class CommentItemActionListener implements BaseRecyclerViewAdapter.OnItemClickListener<FoodPostComment> {
    final CommentListFragment fragment;
    CommentItemActionListener(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position, FoodPostComment item) {
        switch (view.getId()) {
            case R.id.iv_user_icon_comment:
            case R.id.tv_comment_user_name:
                fragment.openUserProfile(item.userID);
                break;
            case R.id.ll_all_comment:
                // Logged-out users are sent to login for this post. Logged-in users with a cached
                // id reply to other people's comments and get a delete confirmation for their own.
                // A null cached id does nothing.
                if (VAAppAplication.isLogin()) {
                    if (VAAppAplication.mCacheData.getUserId() != null) {
                        if (!item.userID.equals(VAAppAplication.mCacheData.getUserId())) {
                            ((CommentListActivity) fragment.mActivity).replyTo(item);
                        } else {
                            fragment.showDeleteConfirmDialog(position, item);
                        }
                    }
                } else {
                    LoginLauncher.startLoginForFoodPost(fragment.mActivity, fragment.findPostId);
                }
                break;
        }
    }
}
