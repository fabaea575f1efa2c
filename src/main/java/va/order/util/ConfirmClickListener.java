/*
 * Confirm button of the city-switch prompt: it closes the dialog, clears the locator's
 * switchDialogShown flag, then applies the location the task holds.
 */
package va.order.util;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final CitySwitchPromptTask holder;

    ConfirmClickListener(CitySwitchPromptTask holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        holder.locator.switchDialogShown = false;
        holder.locator.applyAutoLocation(holder.location);
    }
}
