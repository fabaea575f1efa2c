/*
 * Receives the signature text from the edit screen, updates the fragment with it and submits the
 * user info; a failed result changes nothing.
 */
package app.order.ui.fragment;

import android.os.Bundle;

import app.order.base.activity.ActivityResultManager;

class SignResultCallback implements ActivityResultManager.ResultCallback {
    final UserInfoEditFragment fragment;

    SignResultCallback(UserInfoEditFragment userInfoEditFragment) {
        this.fragment = userInfoEditFragment;
    }

    @Override
    public void onResult(boolean bSuccess, Bundle data) {
        if (bSuccess) {
            fragment.updateSign(data.getString("KEY_DATA_STRING"));
            fragment.submitUserInfo();
        }
    }
}
