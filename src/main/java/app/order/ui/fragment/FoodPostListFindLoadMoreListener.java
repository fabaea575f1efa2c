/*
 * Bottom-of-list handler that loads the next page through the fragment and records a
 * gourmet_findredcount_p event.
 */
package app.order.ui.fragment;

import android.view.View;

import va.order.ui.uikit.pulltorefreshlist.PullToRefreshBase;

class FoodPostListFindLoadMoreListener implements PullToRefreshBase.PullToRefreshBottomListener {
    final FoodPostListFragment fragment;

    FoodPostListFindLoadMoreListener(FoodPostListFragment foodPostListFragment) {
        this.fragment = foodPostListFragment;
    }

    @Override
    public void onLoadMore(boolean redCountOnly) {
        if (!fragment.hasMore ||
                fragment.postList.getBottomLoadingViewVisibility() == View.VISIBLE) {
            return;
        }
        // Showing the loading view before the load marks a page as in flight; any later callback
        // returns early until that view is hidden again.
        fragment.postList.setBottomLoadingViewVisibility(View.VISIBLE);
        fragment.pageNumber++;
        fragment.umengEvent(fragment.getApplicationContext(), "gourmet_event", "gourmet_findredcount_p");
        fragment.suppressErrorToast = redCountOnly;
        //刷新页面数据
        fragment.loadData();
    }
}
