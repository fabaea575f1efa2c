/*
 * Loads the next page of orders when the bottom of the list is reached and the fragment reports
 * more pages.
 */
package app.order.ui.fragment;

import android.view.View;

import va.order.ui.uikit.pulltorefreshlist.PullToRefreshBase;

class MyOrderBottomLoadListener implements PullToRefreshBase.PullToRefreshBottomListener {
    final MyOrderListFragment fragment;

    MyOrderBottomLoadListener(final MyOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(boolean footerLoading) {
        if (fragment.hasMore) {
            // While the bottom loading view is visible, further calls change nothing, so
            // pageNumber advances only once for each time the loader is shown.
            if (fragment.refreshView.getBottomLoadingViewVisibility() != View.VISIBLE) {
                fragment.refreshView.setBottomLoadingViewVisibility(View.VISIBLE);
                fragment.pageNumber += 1;
                fragment.requestOrderList();
            }
        }
    }
}
