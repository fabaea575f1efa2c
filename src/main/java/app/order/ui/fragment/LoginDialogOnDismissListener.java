/*
 * Dismiss callback for a LoginFragment dialog; its onDismiss body is empty, so closing the dialog
 * triggers nothing further.
 */
package app.order.ui.fragment;

import android.content.DialogInterface;

class LoginDialogOnDismissListener implements DialogInterface.OnDismissListener {
    final LoginFragment fragment;

    LoginDialogOnDismissListener(final LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
