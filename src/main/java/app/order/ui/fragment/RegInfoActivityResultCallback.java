/*
 * Receives the result of a launched screen and, on success, puts the returned string into the
 * nickname field.
 */
package app.order.ui.fragment;

import android.os.Bundle;

import app.order.base.activity.ActivityResultManager;

class RegInfoActivityResultCallback implements ActivityResultManager.ResultCallback {
    final RegInfoEditFragment outerFragment;

    RegInfoActivityResultCallback(RegInfoEditFragment regInfoEditFragment) {
        outerFragment = regInfoEditFragment;
    }

    @Override
    public void onResult(boolean success, Bundle data) {
        // On failure, data is never read and the field is left as it was.
        if (success) {
            // The result must carry "KEY_DATA_STRING"; if it is absent, the field is set with
            // null.
            String msg = data.getString("KEY_DATA_STRING");
            outerFragment.nameEdit.setText(msg);
        }
    }
}
