/*
 * Dialog button handler that only dismisses the dialog; the stored LoginFragment is not touched by
 * the click.
 */
package app.order.ui.fragment;

import android.content.DialogInterface;

class LoginDialogCancelListener implements DialogInterface.OnClickListener {
    final LoginFragment fragment;

    LoginDialogCancelListener(final LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
