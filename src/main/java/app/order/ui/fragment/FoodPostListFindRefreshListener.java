/*
 * Pull-to-refresh handler that hides the bottom loading view, records a gourmet_findrefresh_p
 * event and refreshes the fragment's posts.
 */
package app.order.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import va.order.ui.uikit.pulltorefreshlist.PullToRefreshBase;

class FoodPostListFindRefreshListener implements PullToRefreshBase.PullToRefreshRefreshListener<RecyclerView> {
    final FoodPostListFragment fragment;

    FoodPostListFindRefreshListener(FoodPostListFragment foodPostListFragment) {
        this.fragment = foodPostListFragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // This clears the in-flight marker that load-more checks, so later bottom pulls can
        // request pages again.
        fragment.postList.setBottomLoadingViewVisibility(View.GONE);
        fragment.umengEvent(fragment.getApplicationContext(), "gourmet_event", "gourmet_findrefresh_p");
        fragment.refreshPosts();

    }
}
