/*
 * Pull-to-refresh handler for the fans list; it resets pageNumber to 1 before loadData, so a
 * refresh starts from the first page instead of the last one loaded.
 */
package app.order.ui;

import android.support.v7.widget.RecyclerView;

import va.order.ui.uikit.pulltorefreshlist.PullToRefreshBase;

class FansPullDownListener implements PullToRefreshBase.PullToRefreshRefreshListener<RecyclerView> {
    final FansListActivity activity;

    FansPullDownListener(FansListActivity activity) {
        this.activity = activity;
    }

    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        activity.pageNumber = 1;
        activity.loadData();
    }
}
