/*
 * Handles a tap on a shop row. The action depends on whether history or live results are being
 * shown.
 */
package app.order.ui.fragment;

import android.view.View;

import va.dish.procimg.VAIndexList;
import app.order.adapters.BaseRecyclerViewAdapter;

class SearchShopItemClickListener implements BaseRecyclerViewAdapter.OnItemClickListener<VAIndexList> {
    final SearchShopFragment outerFragment;

    SearchShopItemClickListener(SearchShopFragment searchShopFragment) {
        outerFragment = searchShopFragment;
    }

    @Override
    public void onItemClick(View view, int i, VAIndexList vaIndexList) {
        // A live result is saved to the history and then opened. A history entry is first looked
        // up again by its shopId instead of being opened directly.
        if (!outerFragment.showingHistory) {
            outerFragment.saveRecord(vaIndexList);
            outerFragment.openShop(vaIndexList);
        } else {
            outerFragment.searchShopById(vaIndexList.shopId);
        }
    }
}
