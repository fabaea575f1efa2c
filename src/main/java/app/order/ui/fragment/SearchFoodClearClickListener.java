/*
 * Clears the food search history: the stored records, then the in-memory list, then the view goes
 * to results only.
 */
package app.order.ui.fragment;

import android.view.View;

import va.order.util.PrefsUtil;

class SearchFoodClearClickListener implements View.OnClickListener {
    final SearchFoodFragment outerFragment;

    SearchFoodClearClickListener(SearchFoodFragment searchFoodFragment) {
        outerFragment = searchFoodFragment;
    }

    @Override
    public void onClick(View v) {
        // The stored records are wiped as well, so the history stays empty on the next visit too.
        PrefsUtil.clearPrefs("SearchFoodRecords");
        outerFragment.historyItems.clear();
        outerFragment.showResultOnly();
    }
}
