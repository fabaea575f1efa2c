/*
 * Cancel button of the delete-comment confirmation dialog built by FoodPostCommentDeleteListener;
 * pressing it only dismisses the dialog and leaves the comment untouched.
 */
package app.order.ui.fragment;

import android.content.DialogInterface;

class FoodPostCommentDeleteCancelListener implements DialogInterface.OnClickListener {
    final FoodPostCommentDeleteListener parent;

    FoodPostCommentDeleteCancelListener(FoodPostCommentDeleteListener foodPostCommentDeleteListener) {
        this.parent = foodPostCommentDeleteListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
