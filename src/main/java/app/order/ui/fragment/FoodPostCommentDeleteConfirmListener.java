/*
 * Confirm button of the delete-comment dialog: it dismisses the dialog, asks the fragment to
 * delete the parent's comment, then drops that comment from the post's local comment list.
 */
package app.order.ui.fragment;

import android.content.DialogInterface;

class FoodPostCommentDeleteConfirmListener implements DialogInterface.OnClickListener {
    final FoodPostCommentDeleteListener parent;

    FoodPostCommentDeleteConfirmListener(FoodPostCommentDeleteListener foodPostCommentDeleteListener) {
        this.parent = foodPostCommentDeleteListener;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        parent.fragment.deleteComment(parent.comment.commentID, parent.detail, parent.position);
        parent.detail.foodPostComments.remove(parent.comment);
    }
}
