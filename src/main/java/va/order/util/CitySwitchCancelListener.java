/*
 * Handles the cancel button of the city switch prompt: it clears the locator's dialog flag so a
 * later prompt can show, then closes the dialog.
 */
package va.order.util;

import android.content.DialogInterface;

class CitySwitchCancelListener implements DialogInterface.OnClickListener {
    final CitySwitchPromptTask owner;

    CitySwitchCancelListener(CitySwitchPromptTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.locator.switchDialogShown = false;
        dialog.dismiss();
    }
}
