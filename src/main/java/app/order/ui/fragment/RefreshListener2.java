/*
 * Pull-down refresh for the shop list. It restarts the current tab at page 1 and requests the list
 * if the network check passes; pull-up does nothing.
 */
package app.order.ui.fragment;

import android.widget.ListView;

import va.order.ui.uikit.pulltorefreshlist.PullToRefreshBase;

class RefreshListener2 implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final SingleShopListFragment fragment;

    RefreshListener2(SingleShopListFragment singleShopListFragment) {
        this.fragment = singleShopListFragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The page is reset before the network check, so even when the check fails, the next
        // load-more continues from page 2.
        fragment.currentTabState.pageNumber = 1;
        {
            if (fragment.ensureNetwork(1)) {
                fragment.requestShopList();
            }
        }

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }
}
