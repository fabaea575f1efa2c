/*
 * Clears the shop search history: it stores an empty records string, empties the in-memory list
 * and shows an empty result list.
 */
package app.order.ui.fragment;

import android.view.View;

import java.util.ArrayList;

import va.order.util.PrefsUtil;

class SearchShopClearClickListener implements View.OnClickListener {
    final SearchShopFragment outerFragment;

    SearchShopClearClickListener(SearchShopFragment searchShopFragment) {
        outerFragment = searchShopFragment;
    }

    @Override
    public void onClick(View v) {
        // The records are overwritten with "" instead of removed, so later reads get an empty
        // string, not a missing key.
        PrefsUtil.putStringPref(outerFragment.mActivity, "SearchRecords", "records", "");
        outerFragment.historyShops.clear();
        outerFragment.showSearchResults(new ArrayList());
    }
}
