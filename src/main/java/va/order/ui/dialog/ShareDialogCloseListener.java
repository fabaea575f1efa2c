/*
 * Closes the share sheet when its outer layout is tapped, without sharing or sending any request.
 */
package va.order.ui.dialog;

import android.view.View;

class ShareDialogCloseListener implements View.OnClickListener {
    final ShareDialog shareDialog;

    ShareDialogCloseListener(ShareDialog dialog) {
        shareDialog = dialog;
    }

    @Override
    public void onClick(View view) {
        shareDialog.dismiss();
    }
}
