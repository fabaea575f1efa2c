/*
 * Pull-to-refresh handler that hides the bottom loading view and then refreshes the fragment's
 * posts, with no analytics event.
 */
package app.order.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import va.order.ui.uikit.pulltorefreshlist.PullToRefreshBase;

class FoodPostListPullRefreshListener implements PullToRefreshBase.PullToRefreshRefreshListener<RecyclerView> {
    final FoodPostListFragment fragment;

    FoodPostListPullRefreshListener(FoodPostListFragment foodPostListFragment) {
        this.fragment = foodPostListFragment;
    }


    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Hiding the view first resets the marker that the load-more handlers use to detect a page
        // in flight.
        fragment.postList.setBottomLoadingViewVisibility(View.GONE);
        fragment.refreshPosts();
    }
}
