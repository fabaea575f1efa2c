/*
 * Forwards a click to ShareHelper.shareToSession and closes the sheet; until bindShareData sets
 * the helper it does nothing and the sheet stays open.
 */
package va.order.ui.dialog;

import android.view.View;

class WxFriendShareListener implements View.OnClickListener {
    final ShareDialog shareDialog;

    WxFriendShareListener(ShareDialog dialog) {
        shareDialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (shareDialog.shareListener != null) {
            shareDialog.shareListener.shareToSession();
            shareDialog.dismiss();
        }
    }
}
