/*
 * Debounces the search box: each edit cancels the pending search and schedules a new one 300 ms
 * later on the activity's handler.
 */
package app.order.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Searches the menu for the typed text once typing pauses.
 */
class DishSearchCallback implements TextWatcher {
    final DishSearchActivity activity;

    DishSearchCallback(DishSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (activity.searchRunnable != null) {
            activity.handler.removeCallbacks(activity.searchRunnable);
        }
        // The runnable captures the text as it is now; typing "a" then "ab" within 300 ms runs one
        // search, for "ab".
        activity.searchRunnable = new DishSearchRunnable(this, s.toString());
        activity.handler.postDelayed(activity.searchRunnable, 300L);
    }
}
