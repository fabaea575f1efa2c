/*
 * Bottom load-more handler for the fans list that asks for the next page.
 */
package app.order.ui;

import android.view.View;

import va.order.ui.uikit.pulltorefreshlist.PullToRefreshBase;

class FansRefreshListener implements PullToRefreshBase.PullToRefreshBottomListener {
    final FansListActivity activity;

    FansRefreshListener(FansListActivity activity) {
        this.activity = activity;
    }

    public void onLoadMore(boolean isDragged) {
        // This runs only while hasMore is set and the loading footer is not yet visible, so
        // repeated triggers during one load do not skip pages; page 2 becomes 3 once.
        if (activity.hasMore && activity.refreshView.getBottomLoadingViewVisibility() != View.VISIBLE) {
            activity.refreshView.setBottomLoadingViewVisibility(View.VISIBLE);
            activity.pageNumber++;
            activity.loadData();
        }
    }
}
