/*
 * Enables LoginFragment's get-code button only while the trimmed phone field has an accepted
 * length, rechecked after every edit.
 */
package app.order.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class LoginPhoneTextWatcher implements TextWatcher {
    final LoginFragment fragment;

    LoginPhoneTextWatcher(final LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // Both checks reduce to a trimmed length of 11 to 15. For example, 11 digits enable the
        // button, while 10 or 16 disable it. Clickable and enabled are always switched together.
        if ((fragment.phoneEdit.getText().toString().trim().length() - 10) > 0 && (fragment.phoneEdit.getText().toString().trim().length() - 16) < 0) {
            fragment.getCodeButton.setClickable(true);
            fragment.getCodeButton.setEnabled(true);
        } else {
            fragment.getCodeButton.setClickable(false);
            fragment.getCodeButton.setEnabled(false);
        }
    }
}
