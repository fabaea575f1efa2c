/*
 * Dismisses the dialog on Back and returns false, so the dialog's own key handling still runs
 * afterwards.
 */
package va.order.ui.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class KeyDismissListener implements DialogInterface.OnKeyListener {
    final BaseDialog dialog;

    KeyDismissListener(BaseDialog d) {
        dialog = d;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode,
                         KeyEvent event) {
        // A repeat count of 0 skips auto-repeats from a held key; the down and up events of a
        // single press both match.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            dialog.dismiss();
        }
        return false;
    }
}
