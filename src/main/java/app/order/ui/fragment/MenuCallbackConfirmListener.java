/*
 * Dialog button handler that runs the optional Action passed in with MenuFragment, then dismisses.
 * With a null callback it only dismisses.
 */
package app.order.ui.fragment;

import android.content.DialogInterface;

import va.order.callback.Action;

class MenuCallbackConfirmListener implements DialogInterface.OnClickListener {
    final MenuFragment fragment;
    final Action callback;

    MenuCallbackConfirmListener(final MenuFragment fragment, final Action callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        // The callback runs before dismiss, so it executes while the dialog is still shown.
        if (callback != null) {
            callback.run();
        }

        dialog.dismiss();
    }
}
