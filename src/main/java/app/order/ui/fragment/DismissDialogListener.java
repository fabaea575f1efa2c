/*
 * Dialog button handler that only dismisses the dialog, for any button, and takes no further
 * action on SelectCityFragment.
 */
package app.order.ui.fragment;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener{
    final SelectCityFragment fragment;

    DismissDialogListener(SelectCityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
