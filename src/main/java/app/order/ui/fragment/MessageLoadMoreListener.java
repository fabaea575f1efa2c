/*
 * Loads the next page of user messages when the list is pulled at its bottom, as long as more
 * pages exist.
 */
package app.order.ui.fragment;

import android.view.View;

import va.order.ui.uikit.pulltorefreshlist.PullToRefreshBase;

class MessageLoadMoreListener implements PullToRefreshBase.PullToRefreshBottomListener {
    final UserMessageListFragment fragment;

    MessageLoadMoreListener(UserMessageListFragment userMessageListFragment) {
        this.fragment = userMessageListFragment;
    }

    @Override
    public void onLoadMore(boolean pullToRefreshScrollDuration) {
        // The check that the bottom loading view is not already visible stops a second pull from
        // advancing the page again while a load is still showing its footer.
        if (fragment.hasMore && fragment.listView.getBottomLoadingViewVisibility() != View.VISIBLE) {
            fragment.listView.setBottomLoadingViewVisibility(View.VISIBLE);
            fragment.pageNumber = fragment.pageNumber + 1;

            fragment.reloadMessages();
        }
    }
}
