/*
 * Positive-button handler for the comment delete dialog. It keeps the comment and list position
 * captured when the dialog was built, closes the dialog first, then asks CommentListFragment to
 * delete that comment at that position.
 */
package app.order.ui.fragment;

import android.content.DialogInterface;

import va.dish.procimg.FoodPostComment;

class CommentDeleteConfirmListener implements DialogInterface.OnClickListener {

    final CommentListFragment fragment;
    final FoodPostComment comment;
    final int position;

    CommentDeleteConfirmListener(CommentListFragment fragment, FoodPostComment comment, int position) {
        this.fragment = fragment;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.deleteComment(comment, position);
    }
}
