/*
 * Refresh listener for the shop list whose onRefresh body is empty, so a refresh that reaches it
 * has no effect.
 */
package app.order.ui.fragment;

import va.order.ui.uikit.pulltorefreshlist.PullToRefreshBase;

class PullScrollListener implements PullToRefreshBase.OnRefreshListener {
    final SingleShopListFragment fragment;

    PullScrollListener(SingleShopListFragment singleShopListFragment) {
        this.fragment = singleShopListFragment;

    }



    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
    }
}
