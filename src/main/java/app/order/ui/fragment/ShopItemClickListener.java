/*
 * Opens the tapped shop from the shop list. If the application already holds the restaurant, its
 * detail is opened directly; otherwise the shop is first searched for by its id.
 */
package app.order.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import va.order.util.CollectionUtil;
import va.dish.sys.VAAppAplication;

class ShopItemClickListener implements AdapterView.OnItemClickListener {
    final SingleShopListFragment fragment;

    ShopItemClickListener(SingleShopListFragment singleShopListFragment) {
        this.fragment = singleShopListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Header views are counted in the position, so they are subtracted. With one header,
        // position 3 maps to item index 2, and tapping the header gives -1, which the range check
        // below ignores.
        int pos = position - fragment.listView.getHeaderViewsCount();
        if (CollectionUtil.isNotEmpty(fragment.currentTabState.items) && fragment.currentTabState.items.size() > 0 && pos < fragment.currentTabState.items.size() && pos >= 0) {
            // A null result means the application has no restaurant for this shopId, so the search
            // path is taken instead of opening the detail.
            if (VAAppAplication.getRestaurant(fragment.currentTabState.items.get(pos).shopId) == null)
                fragment.searchShopById(fragment.currentTabState.items.get(pos).shopId);
            else
                fragment.openShopDetail(fragment.currentTabState.items.get(pos).shopId);
        }
    }
}
