/*
 * Dismisses the PushGuideDialog it was built with on any click of the view it is attached to.
 */
package va.order.ui.dialog;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final PushGuideDialog dialog;

    CloseClickListener(PushGuideDialog pushGuideDialog) {
        dialog = pushGuideDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
