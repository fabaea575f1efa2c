/*
 * Click handler for the content span of one comment, with the same rules as a whole-row click:
 * login when logged out, a delete confirmation on one's own comment, otherwise a reply through
 * CommentListActivity.
 */
package app.order.ui.fragment;

import android.view.View;

import va.dish.procimg.FoodPostComment;
import va.dish.sys.VAAppAplication;
import app.order.adapters.BaseRecyclerViewAdapter;
import app.order.ui.CommentListActivity;
import va.order.ui.dialog.LoginLauncher;

class CommentItemClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final FoodPostComment comment;
    final BaseRecyclerViewAdapter.VH holder;

    CommentItemClickListener(CommentAdapter adapter, FoodPostComment comment, BaseRecyclerViewAdapter.VH holder) {
        this.adapter = adapter;
        this.comment = comment;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (VAAppAplication.isLogin()) {
            if (!comment.userID.equals(VAAppAplication.mCacheData.getUserId())) {
                ((CommentListActivity) adapter.fragment.mActivity).replyTo(comment);
            } else {
                // The position is read from the holder at click time, so it is the row's current
                // layout position and not the one it had when it was bound.
                adapter.fragment.showDeleteConfirmDialog(holder.getLayoutPosition(), comment);
            }
        } else {
            LoginLauncher.startLoginForFoodPost(adapter.fragment.mActivity, adapter.fragment.findPostId);
        }
    }
}
