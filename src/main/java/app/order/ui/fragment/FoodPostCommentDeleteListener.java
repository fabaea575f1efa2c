/*
 * Click handler on a comment under a food post. If someone other than the cached current user
 * wrote the comment, it opens that post's comment page with this comment passed along. If the
 * comment is the user's own, it shows a two-button confirmation dialog. The dialog's cancel and
 * confirm listeners both read this object's fields, and the confirm listener uses them to delete
 * the comment.
 */
package app.order.ui.fragment;

import android.app.Dialog;
import android.view.View;

import va.dish.procimg.FindFoodPostDetail;
import va.dish.procimg.FoodPostComment;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;
import app.order.ui.uikit.CustomDialog;

class FoodPostCommentDeleteListener implements View.OnClickListener {
    final FoodPostListFragment fragment;
    final FoodPostComment comment;
    final FindFoodPostDetail detail;
    final int position;

    FoodPostCommentDeleteListener(FoodPostListFragment foodPostListFragment, FoodPostComment foodPostComment,
                                  FindFoodPostDetail foodPostDetail, int position) {
        this.fragment = foodPostListFragment;
        this.comment = foodPostComment;
        this.detail = foodPostDetail;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // equals is called on comment.userID, so a comment with a null userID throws here.
        if (!comment.userID.equals(VAAppAplication.mCacheData.getUserId())) {
            fragment.openCommentPage(comment.foodPostID, comment);
        } else {
            Dialog dialog = new CustomDialog.Builder(fragment.getActivity(), R.layout.extra_dialog_two_btn)
                    .setMessage(fragment.getResources().getString(R.string.delete_comment_confirm))
                    .setNegativeButton(fragment.getResources().getString(R.string.app_cancel), new FoodPostCommentDeleteCancelListener(this))
                    .setPositiveButton(fragment.getResources().getString(R.string.app_ok), new FoodPostCommentDeleteConfirmListener(this))
                    .create();
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }
}
