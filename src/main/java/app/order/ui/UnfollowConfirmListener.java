/*
 * Positive button of the unfollow confirmation shown by AttentionUserClickListener: it closes the
 * dialog and asks FansListActivity to cancel following the row's foodUserID.
 */
package app.order.ui;

import android.content.DialogInterface;

import va.dish.procimg.AttentionUsers;

class UnfollowConfirmListener implements DialogInterface.OnClickListener {
    final AttentionUserClickListener dialogOwner;
    final AttentionUsers user;

    UnfollowConfirmListener(AttentionUserClickListener dialogOwner, AttentionUsers user) {
        this.dialogOwner = dialogOwner;
        this.user = user;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The flag is cleared locally before the request, matching the follow path, so the row
        // shows the unfollowed style the next time it binds.
        user.isAttention = false;
        dialogOwner.activity.cancelAttention(user.foodUserID);
    }
}
