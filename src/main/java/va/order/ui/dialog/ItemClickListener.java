/*
 * Handles a click on one option row of the bottom list dialog: it reports the row's fixed index
 * and its option string to the dialog's listener, if set, then dismisses the dialog.
 */
package va.order.ui.dialog;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final BottomListDialog dialog;
    final int index;

    ItemClickListener(BottomListDialog dialog, int index) {
        super();
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onOptionSelected(index, dialog.options[index]);
        }
        dialog.dismiss();
    }
}
