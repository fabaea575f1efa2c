/*
 * Tracks whether the shop list is scrolling through the fragment's isPending flag: false when
 * idle, true while the user drags or the list flings.
 */
package app.order.ui.fragment;

import android.widget.AbsListView;

class ScrollStateListener implements AbsListView.OnScrollListener {
    final SingleShopListFragment fragment;

    ScrollStateListener(SingleShopListFragment singleShopListFragment) {
        this.fragment = singleShopListFragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            // Only the idle state clears the flag; every other state, touch scroll or fling, sets
            // it.
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                fragment.isPending = false;// 停止滑动
                break;
            default:
                fragment.isPending = true;// 执行滑动
                break;
        }
    }

    /**
     * Per-frame scroll positions are not used; only state changes matter.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
