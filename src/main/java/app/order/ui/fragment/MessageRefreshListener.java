/*
 * Pull-down refresh for the user message list. It resets paging to the first page, hides the
 * bottom loading view and reloads the messages.
 */
package app.order.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import va.order.ui.uikit.pulltorefreshlist.PullToRefreshBase;

class MessageRefreshListener implements PullToRefreshBase.PullToRefreshRefreshListener<RecyclerView> {
    final UserMessageListFragment fragment;

    MessageRefreshListener(UserMessageListFragment userMessageListFragment) {
        this.fragment = userMessageListFragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        fragment.pageNumber = 1;
        // Hiding the footer here also clears the visibility check used by MessageLoadMoreListener,
        // so load-more can run again afterward.
        fragment.listView.setBottomLoadingViewVisibility(View.GONE);
        fragment.reloadMessages();
    }
}
