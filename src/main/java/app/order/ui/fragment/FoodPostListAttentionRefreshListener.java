/*
 * Pull-to-refresh handler that hides the bottom loading view, records a gourmet_attentionrefresh_p
 * event and asks the fragment to refresh its posts.
 */
package app.order.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import va.order.ui.uikit.pulltorefreshlist.PullToRefreshBase;

class FoodPostListAttentionRefreshListener implements PullToRefreshBase.PullToRefreshRefreshListener<RecyclerView> {
    final FoodPostListFragment fragment;

    FoodPostListAttentionRefreshListener(FoodPostListFragment foodPostListFragment) {
        this.fragment = foodPostListFragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Hiding the view clears the in-flight flag that the load-more listeners check, so paging
        // can start again after the refresh.
        fragment.postList.setBottomLoadingViewVisibility(View.GONE);
        fragment.umengEvent(fragment.getApplicationContext(), "gourmet_event", "gourmet_attentionrefresh_p");
        fragment.refreshPosts();

    }
}
