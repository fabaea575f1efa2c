/*
 * Pull-to-refresh handler for HotConstituteFragment that reloads hot items from the first page.
 */
package app.order.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import va.order.ui.uikit.pulltorefreshlist.PullToRefreshBase;

/** 下拉刷新。 */
class HotRefreshListener implements PullToRefreshBase.PullToRefreshRefreshListener<RecyclerView> {

    final HotConstituteFragment fragment;

    HotRefreshListener(HotConstituteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {

        // Resetting pageNumber and hiding the bottom spinner before the request lets load-more
        // fire again, since it checks that the spinner is not visible.
        fragment.pageNumber = 1;
        fragment.pullToRefreshList.setBottomLoadingViewVisibility(View.GONE);

        fragment.requestHotItems();
    }

}
