/*
 * Bottom-of-list handler that increments the fragment's page number and loads the next page,
 * without recording an analytics event.
 */
package app.order.ui.fragment;

import android.view.View;

import va.order.ui.uikit.pulltorefreshlist.PullToRefreshBase;

class FoodPostListLoadMoreListener implements PullToRefreshBase.PullToRefreshBottomListener {
    final FoodPostListFragment fragment;

    FoodPostListLoadMoreListener(FoodPostListFragment foodPostListFragment) {
        this.fragment = foodPostListFragment;
    }

    @Override
    public void onLoadMore(boolean redCountOnly) {
        if (!fragment.hasMore ||
                fragment.postList.getBottomLoadingViewVisibility() == View.VISIBLE) {
            return;
        }
        fragment.postList.setBottomLoadingViewVisibility(View.VISIBLE);
        fragment.pageNumber++;
        // When the callback reports redCountOnly, the fragment is told to suppress its error toast
        // for this load.
        fragment.suppressErrorToast = redCountOnly;
        //刷新页面数据
        fragment.loadData();
    }
}
