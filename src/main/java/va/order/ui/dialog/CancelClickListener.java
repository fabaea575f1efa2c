/*
 * Closes the share sheet when its cancel view is clicked, without sharing or sending any request.
 */
package va.order.ui.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ShareDialog shareDialog;

    CancelClickListener(ShareDialog dialog) {
        shareDialog = dialog;
    }

    @Override
    public void onClick(View view) {
        shareDialog.dismiss();
    }
}
