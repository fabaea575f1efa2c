/*
 * TextWatcher whose three callbacks all have empty bodies, so attaching it to a field changes
 * nothing in LoginFragment or in the text being edited.
 */
package app.order.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class LoginEmptyTextWatcher implements TextWatcher {
    final LoginFragment fragment;

    LoginEmptyTextWatcher(final LoginFragment fragment) {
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

    }
}
