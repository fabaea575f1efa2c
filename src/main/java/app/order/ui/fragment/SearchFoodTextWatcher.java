/*
 * Runs a tag search on each edit of the food search box, but only after the user has touched the
 * box.
 */
package app.order.ui.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class SearchFoodTextWatcher implements TextWatcher {
    final SearchFoodFragment outerFragment;

    SearchFoodTextWatcher(SearchFoodFragment searchFoodFragment) {
        outerFragment = searchFoodFragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = outerFragment.searchEdit.getText().toString().trim();
        // historyRequested is set by SearchFoodTouchListener and cleared when a suggestion is
        // picked. Text set in code therefore does not trigger a search, and blank or all-space
        // text never does.
        if (outerFragment.historyRequested && !TextUtils.isEmpty(text)) {
            outerFragment.searchTags(text);
        }
    }
}
