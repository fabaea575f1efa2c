/*
 * Hands preference changes to ActivityPushFragment. Whatever key changes, the whole
 * SharedPreferences object goes to pushToRequest and the key itself is ignored.
 */
package app.order.ui.fragment;

import android.content.SharedPreferences;

class ActivityPushPrefListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    final ActivityPushFragment fragment;

    ActivityPushPrefListener(ActivityPushFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        fragment.pushToRequest(sharedPreferences);
    }
}
