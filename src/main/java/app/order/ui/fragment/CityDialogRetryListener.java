/*
 * Dialog button handler that dismisses the dialog and then calls finishSelection on the owning
 * SelectCityFragment, whichever button was pressed.
 */
package app.order.ui.fragment;

import android.content.DialogInterface;

class CityDialogRetryListener implements DialogInterface.OnClickListener{
    final SelectCityFragment fragment;

    CityDialogRetryListener(SelectCityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.finishSelection();
    }
}
