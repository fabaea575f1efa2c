/*
 * When the attached view is clicked, opens the user page of the comment's author, found by the
 * comment's userID, through the list fragment.
 */
package app.order.ui.fragment;

import android.view.View;

import va.dish.procimg.FoodPostComment;

class FoodPostCommentUserClickListener implements View.OnClickListener {
    final FoodPostListFragment fragment;
    final FoodPostComment comment;

    FoodPostCommentUserClickListener(FoodPostListFragment foodPostListFragment, FoodPostComment foodPostComment) {
        this.fragment = foodPostListFragment;
        this.comment = foodPostComment;
    }

    @Override
    public void onClick(View v) {
        fragment.openUserPage(comment.userID);
    }
}
