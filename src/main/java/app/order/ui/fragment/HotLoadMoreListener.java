/*
 * Bottom-of-list handler for HotConstituteFragment that requests the next page of hot items.
 */
package app.order.ui.fragment;

import android.view.View;

import va.order.ui.uikit.pulltorefreshlist.PullToRefreshBase;

/** 加载更多 */
class HotLoadMoreListener implements PullToRefreshBase.PullToRefreshBottomListener {

    final HotConstituteFragment fragment;

    HotLoadMoreListener(HotConstituteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(boolean isDirectLoad) {

        // A request is made only when more pages exist and the bottom spinner is hidden; showing
        // the spinner first keeps a second trigger from advancing pageNumber twice.
        if (fragment.hasMore && fragment.pullToRefreshList.getBottomLoadingViewVisibility() != View.VISIBLE) {
            fragment.pullToRefreshList.setBottomLoadingViewVisibility(View.VISIBLE);

            fragment.pageNumber++;
            fragment.requestHotItems();
        }

    }

}
