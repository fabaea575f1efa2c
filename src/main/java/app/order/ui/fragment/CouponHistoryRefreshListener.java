/*
 * Pull-to-refresh handler that sets pageIndex back to 1, hides the bottom loading view and
 * reloads. The reset happens before loadCoupons is called, undoing any increments made by
 * load-more.
 */
package app.order.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import va.order.ui.uikit.pulltorefreshlist.PullToRefreshBase;

class CouponHistoryRefreshListener implements PullToRefreshBase.PullToRefreshRefreshListener<RecyclerView> {

    final     CouponHistoryFragment fragment;

    CouponHistoryRefreshListener(CouponHistoryFragment fragment) {
         this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> pullToRefreshBase) {
        fragment.pageIndex = 1;
        fragment.pullList.setBottomLoadingViewVisibility(View.GONE);
        fragment.loadCoupons();
    }
}
