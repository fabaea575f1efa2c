/*
 * Bottom-of-list handler that fetches the next page of posts through the fragment and records a
 * gourmet_attentionredcount_p event.
 */
package app.order.ui.fragment;

import android.view.View;

import va.order.ui.uikit.pulltorefreshlist.PullToRefreshBase;

class FoodPostListAttentionLoadMoreListener implements PullToRefreshBase.PullToRefreshBottomListener {
    final FoodPostListFragment fragment;

    FoodPostListAttentionLoadMoreListener(FoodPostListFragment foodPostListFragment) {
        this.fragment = foodPostListFragment;
    }

    @Override
    public void onLoadMore(boolean redCountOnly) {
        // The visible bottom loading view works as an in-flight flag, so repeated callbacks while
        // a page loads, or while hasMore is false, do nothing.
        if (!fragment.hasMore ||
                fragment.postList.getBottomLoadingViewVisibility() == View.VISIBLE) {
            return;
        }
        fragment.postList.setBottomLoadingViewVisibility(View.VISIBLE);
        fragment.pageNumber++;
        fragment.umengEvent(fragment.getApplicationContext(), "gourmet_event", "gourmet_attentionredcount_p");
        fragment.suppressErrorToast = redCountOnly;
        //刷新页面数据
        fragment.loadData();
    }
}
