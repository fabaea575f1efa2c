/*
 * Adapter that turns a click on the dialog's positive button into a DialogInterface callback with
 * BUTTON_POSITIVE. It reads the builder's listener at click time.
 */
package app.order.ui.uikit;

import android.content.DialogInterface;
import android.view.View;

class PositiveClickListener implements View.OnClickListener {
    final CustomDialog.Builder builder;
    final CustomDialog dialog;

    PositiveClickListener(CustomDialog.Builder b, CustomDialog dialog2) {
        this.builder = b;
        this.dialog = dialog2;
    }

    @Override
    public void onClick(View v) {
        builder.positiveListener.onClick(dialog,
                DialogInterface.BUTTON_POSITIVE);
    }
}
