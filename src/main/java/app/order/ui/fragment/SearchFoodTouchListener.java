/*
 * Marks that the user has touched the food search box, which turns on the tag search in
 * SearchFoodTextWatcher.
 */
package app.order.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

class SearchFoodTouchListener implements View.OnTouchListener {
    final SearchFoodFragment outerFragment;

    SearchFoodTouchListener(SearchFoodFragment searchFoodFragment) {
        outerFragment = searchFoodFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        outerFragment.historyRequested = true;
        // Returning false lets the box still handle the touch normally.
        return false;
    }
}
