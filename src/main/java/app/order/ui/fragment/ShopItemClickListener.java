package app.order.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import va.order.util.CollectionUtil;
import va.dish.sys.VAAppAplication;

/**
 * Opens a tapped shop, looking it up first if it is not already cached.
 */
class ShopItemClickListener implements AdapterView.OnItemClickListener {
    final SingleShopListFragment fragment;

    ShopItemClickListener(SingleShopListFragment singleShopListFragment) {
        this.fragment = singleShopListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // List positions include header rows; subtracting them gives the index into shopList, and
        // the bounds check drops taps on headers or footers.
        int pos = position - fragment.listView.getHeaderViewsCount();
        if (CollectionUtil.isNotEmpty(fragment.currentTabState.shopList) && fragment.currentTabState.shopList.size() > 0 && pos < fragment.currentTabState.shopList.size() && pos >= 0) {
            if (VAAppAplication.getRestaurant(fragment.currentTabState.shopList.get(pos).shopId) == null)
                fragment.searchShopById(fragment.currentTabState.shopList.get(pos).shopId);
            else
                fragment.openShopDetail(fragment.currentTabState.shopList.get(pos).shopId);
        }
    }
}
