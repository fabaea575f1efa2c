/*
 * Handles the bottom list dialog's cancel button: it tells the dialog's listener, if one is set,
 * that the choice was cancelled, then dismisses the dialog.
 */
package va.order.ui.dialog;

import android.view.View;

class CancelClickListener2 implements View.OnClickListener {
    final BottomListDialog dialog;

    CancelClickListener2(BottomListDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null)
            dialog.listener.onCancelled();
        dialog.dismiss();
    }
}
