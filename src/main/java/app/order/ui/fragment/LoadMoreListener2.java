/*
 * Handles the load-more gesture at the bottom of the shop list. If the current tab still has
 * pages, it shows the loading footer and requests the next page once the network check passes.
 */
package app.order.ui.fragment;

import android.view.View;

import va.order.ui.uikit.pulltorefreshlist.PullToRefreshBase;

class LoadMoreListener2 implements PullToRefreshBase.PullToRefreshBottomListener {
    final SingleShopListFragment fragment;

    LoadMoreListener2(SingleShopListFragment singleShopListFragment) {
        this.fragment = singleShopListFragment;
    }

    @Override
    public void onLoadMore(boolean pullToRefreshScrollDuration) {
        if (fragment.currentTabState.hasMore) {
            fragment.refreshListView.loadingView.setVisibility(View.VISIBLE);
            if (fragment.ensureNetwork(2)) {
                // The page advances only after ensureNetwork(2) succeeds, so a failed check leaves
                // the page number unchanged for the next attempt.
                fragment.currentTabState.pageNumber = fragment.currentTabState.pageNumber + 1;// page++
                fragment.requestShopList();
            }
        } else {
            // With no pages left the footer is hidden; ensureNetwork is still called here and its
            // result is ignored.
            fragment.refreshListView.loadingView.setVisibility(View.INVISIBLE);
            fragment.ensureNetwork(2);
        }
    }
}
