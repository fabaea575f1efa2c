/*
 * Pull-to-refresh handler that restarts the comment list from page 1.
 */
package app.order.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import va.order.ui.uikit.pulltorefreshlist.PullToRefreshBase;

class CommentRefreshListener implements PullToRefreshBase.PullToRefreshRefreshListener<RecyclerView> {

    final CommentListFragment fragment;

    CommentRefreshListener(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        fragment.page = 1;
        // Hiding the bottom loader reopens the load-more guard, which runs only while the loader
        // is not visible.
        fragment.pullRefreshView.setBottomLoadingViewVisibility(View.GONE);
        fragment.requestComments();
    }
}
