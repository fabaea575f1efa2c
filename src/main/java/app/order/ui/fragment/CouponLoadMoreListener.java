/*
 * Loads the next page of coupon history when the end of the list is reached.
 */
package app.order.ui.fragment;

import android.view.View;

import va.order.ui.uikit.pulltorefreshlist.PullToRefreshBase;

class CouponLoadMoreListener implements PullToRefreshBase.PullToRefreshBottomListener {
    final CouponHistoryFragment fragment;

    CouponLoadMoreListener(CouponHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(boolean isAutoLoading) {
        // The bottom loader works as a busy flag: while it is visible, further triggers are
        // ignored, so pageIndex goes up once per request. hasMore false stops loading.
        if (fragment.hasMore && fragment.pullList.getBottomLoadingViewVisibility() != View.VISIBLE) {
            fragment.pullList.setBottomLoadingViewVisibility(View.VISIBLE);
            fragment.pageIndex++;
            fragment.loadCoupons();
        }
    }
}
