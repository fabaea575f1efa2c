/*
 * Dialog button handler that runs LoginFragment.onCodeTipClicked first and only then dismisses, so
 * the fragment acts while the dialog is still shown.
 */
package app.order.ui.fragment;

import android.content.DialogInterface;

class LoginConfirmClickListener implements DialogInterface.OnClickListener {
    final LoginFragment fragment;

    LoginConfirmClickListener(final LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        fragment.onCodeTipClicked();
        dialog.dismiss();
    }
}
