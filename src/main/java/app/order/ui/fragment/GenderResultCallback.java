/*
 * Applies the gender chosen on another screen to the user edit fragment, then submits the updated
 * user info. Nothing happens when the result reports failure.
 */
package app.order.ui.fragment;

import android.os.Bundle;

import app.order.base.activity.ActivityResultManager;

class GenderResultCallback implements ActivityResultManager.ResultCallback {
    final UserInfoEditFragment fragment;

    GenderResultCallback(UserInfoEditFragment userInfoEditFragment) {
        this.fragment = userInfoEditFragment;
    }

    @Override
    public void onResult(boolean bSuccess, Bundle data) {
        if (bSuccess) {
            int genderValue = data.getInt("KEY_DATA_INTEGER");

            // Value 2 shows the female label; 1 and every other value fall back to the male label.
            if (genderValue == 2) {
                fragment.sexText.setText("美女");
            } else if (genderValue == 1) {
                fragment.sexText.setText("帅哥");
            } else {
                fragment.sexText.setText("帅哥");
            }
            // Submission runs for every successful result, including values other than 1 and 2.
            fragment.submitUserInfo();
        }
    }
}
