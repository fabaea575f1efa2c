/*
 * Load-more handler for FoodStampListFragment that advances to the next stamp page.
 */
package app.order.ui.fragment;

import android.view.View;

import va.order.ui.uikit.pulltorefreshlist.PullToRefreshBase;

/** 底部是否显示刷新动画 */
class StampLoadMoreListener implements PullToRefreshBase.PullToRefreshBottomListener {

    final FoodStampListFragment fragment;

    StampLoadMoreListener(FoodStampListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(boolean isDirectLoad) {

        // The request is guarded by hasMore and by the spinner being hidden; making the spinner
        // visible first means a repeat trigger does nothing until it is hidden again.
        if (fragment.hasMore && fragment.listView.getBottomLoadingViewVisibility() != View.VISIBLE) {
            fragment.listView.setBottomLoadingViewVisibility(View.VISIBLE);

            fragment.pageNumber++;
            fragment.loadStamps();
        }

    }

}
