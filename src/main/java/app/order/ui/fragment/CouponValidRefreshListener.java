/*
 * Pull-to-refresh handler that resets pageIndex to 1, hides the bottom loading view and calls
 * loadCoupons. The reset comes before the load, undoing any load-more increments.
 */
package app.order.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import va.order.ui.uikit.pulltorefreshlist.PullToRefreshBase;

class CouponValidRefreshListener implements PullToRefreshBase.PullToRefreshRefreshListener<RecyclerView> {

    final CouponValidFragment fragment;

    CouponValidRefreshListener(CouponValidFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> pullToRefreshBase) {
        fragment.pageIndex = 1;
        fragment.pullList.setBottomLoadingViewVisibility(View.GONE);
        fragment.loadCoupons();
    }
}
