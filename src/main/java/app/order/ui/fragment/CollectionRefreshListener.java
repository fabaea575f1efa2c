/*
 * Pull-to-refresh handler for the collection list. It restarts paging at page 1 and hides the
 * bottom loader. It then requests food posts for type 1 or shops for type 2.
 */
package app.order.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import va.order.ui.uikit.pulltorefreshlist.PullToRefreshBase;

class CollectionRefreshListener implements PullToRefreshBase.PullToRefreshRefreshListener<RecyclerView> {
	final CollectionListFragment fragment;

	CollectionRefreshListener(CollectionListFragment collectionListFragment) {
		fragment = collectionListFragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
		// Refresh always starts again from the first page. It discards the page count built up by
		// load-more.
		fragment.page = 1;
		// Hiding the loader clears the busy check in CollectionLoadMoreListener, so load-more can
		// fire again after the refresh.
		fragment.pullRefreshView.setBottomLoadingViewVisibility(View.GONE);
		if (fragment.postType == 1) {
			fragment.requestFoodPosts();
		} else if (fragment.postType == 2) {
			fragment.requestShops();
		}

	}
}
