/*
 * Forwards a click to ShareHelper.shareToTimeline and closes the sheet; until bindShareData sets
 * the helper it does nothing and the sheet stays open.
 */
package va.order.ui.dialog;

import android.view.View;

class WxTimelineShareListener implements View.OnClickListener {
    final ShareDialog shareDialog;

    WxTimelineShareListener(ShareDialog dialog) {
        shareDialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (shareDialog.shareListener != null) {
            shareDialog.shareListener.shareToTimeline();
            shareDialog.dismiss();
        }
    }
}
