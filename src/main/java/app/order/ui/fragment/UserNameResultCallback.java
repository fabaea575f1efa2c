/*
 * Receives the edited user name, shows it in the fragment's name text and submits the user info; a
 * failed result leaves everything unchanged.
 */
package app.order.ui.fragment;

import android.os.Bundle;

import app.order.base.activity.ActivityResultManager;

class UserNameResultCallback implements ActivityResultManager.ResultCallback {
    final UserInfoEditFragment fragment;

    UserNameResultCallback(UserInfoEditFragment userInfoEditFragment) {
        this.fragment = userInfoEditFragment;
    }

    @Override
    public void onResult(boolean bSuccess, Bundle data) {
        if (bSuccess) {
            // Bundle.getString returns null when the key is absent, and setText then shows an
            // empty name.
            String name = data.getString("KEY_DATA_STRING");
            fragment.nameText.setText(name);
            fragment.submitUserInfo();
        }
    }
}
