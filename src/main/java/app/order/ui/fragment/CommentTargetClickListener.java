/*
 * Click handler for the "@name" span of a comment. It opens the profile of targetCommentNameId,
 * the replied-to user, not the comment's author.
 */
package app.order.ui.fragment;

import android.view.View;

import va.dish.procimg.FoodPostComment;

class CommentTargetClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final FoodPostComment comment;

    CommentTargetClickListener(CommentAdapter adapter, FoodPostComment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.openUserProfile(comment.targetCommentNameId);
    }
}
