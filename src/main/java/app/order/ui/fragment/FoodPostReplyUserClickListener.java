/*
 * Opens the user page of the person a reply was addressed to, taken from the comment's
 * targetCommentNameId, not the page of the reply's own author.
 */
package app.order.ui.fragment;

import android.view.View;

import va.dish.procimg.FoodPostComment;

class FoodPostReplyUserClickListener implements View.OnClickListener {
    final FoodPostListFragment fragment;
    final FoodPostComment comment;

    FoodPostReplyUserClickListener(FoodPostListFragment foodPostListFragment, FoodPostComment foodPostComment) {
        this.fragment = foodPostListFragment;
        this.comment = foodPostComment;
    }

    @Override
    public void onClick(View v) {
        fragment.openUserPage(comment.targetCommentNameId);
    }
}
