/*
 * Loads the next page when the list reaches the bottom and the fragment reports that more data
 * exists.
 */
package app.order.ui.fragment;

import va.order.ui.uikit.pulltorefreshlist.PullToRefreshBase;

class CouponValidLoadMoreListener implements PullToRefreshBase.PullToRefreshBottomListener {

    final CouponValidFragment fragment;

    CouponValidLoadMoreListener(CouponValidFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(boolean atBottom) {
        if (fragment.hasMore) {
            // A visible loading view (0 is View.VISIBLE) blocks repeat calls, so pageIndex
            // advances once per shown loading view, for example from 1 to 2.
            if (fragment.pullList.getBottomLoadingViewVisibility() != 0) {
                fragment.pullList.setBottomLoadingViewVisibility(0);
                ++fragment.pageIndex;
                fragment.loadCoupons();
            }
        }
    }
}
