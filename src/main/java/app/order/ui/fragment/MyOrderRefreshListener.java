/*
 * Pull-to-refresh starts the order list over from page 1.
 */
package app.order.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import va.order.ui.uikit.pulltorefreshlist.PullToRefreshBase;

class MyOrderRefreshListener implements PullToRefreshBase.PullToRefreshRefreshListener<RecyclerView> {
    final MyOrderListFragment fragment;

    MyOrderRefreshListener(final MyOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        fragment.pageNumber = 1;
        // Hiding the bottom loading view re-arms MyOrderBottomLoadListener, which does nothing
        // while that view is visible.
        fragment.refreshView.setBottomLoadingViewVisibility(View.GONE);
        fragment.requestOrderList();
    }
}
