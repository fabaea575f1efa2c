/*
 * Bottom-of-list handler that loads the next page of comments.
 */
package app.order.ui.fragment;

import android.view.View;

import va.order.ui.uikit.pulltorefreshlist.PullToRefreshBase;

class CommentLoadMoreListener implements PullToRefreshBase.PullToRefreshBottomListener {

    final CommentListFragment fragment;

    CommentLoadMoreListener(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(boolean isAutoLoading) {
        // The visible bottom loader acts as an in-flight flag: while it shows, repeat triggers are
        // ignored, so page goes up once per request. Nothing happens once hasMoreData is false.
        if (fragment.hasMoreData && fragment.pullRefreshView.getBottomLoadingViewVisibility() != View.VISIBLE) {
            fragment.pullRefreshView.setBottomLoadingViewVisibility(View.VISIBLE);
            fragment.page++;
            fragment.requestComments();
        }
    }
}
