/*
 * Loads the next page of the collection list when the user reaches its bottom. The visible bottom
 * loader acts as a busy flag, and the page counter is shared with the refresh and retry listeners.
 */
package app.order.ui.fragment;

import android.view.View;

import va.order.ui.uikit.pulltorefreshlist.PullToRefreshBase;

class CollectionLoadMoreListener implements PullToRefreshBase.PullToRefreshBottomListener {
	final CollectionListFragment fragment;

	CollectionLoadMoreListener(CollectionListFragment collectionListFragment) {
		fragment = collectionListFragment;
	}

	@Override
	public void onLoadMore(boolean auto) {

		// A bottom loader that is already visible means a page request is still running. Repeated
		// bottom events are ignored until it is hidden again, so no page is skipped.
		if (fragment.hasMoreData && fragment.pullRefreshView.getBottomLoadingViewVisibility() != View.VISIBLE) {
			fragment.pullRefreshView.setBottomLoadingViewVisibility(View.VISIBLE);
			// The page is raised before the request so the request fetches the next page. For
			// example, page 1 becomes 2. Refresh sets it back to 1.
			fragment.page++;
			if (fragment.postType == 1) {
				fragment.requestFoodPosts();
			} else if (fragment.postType == 2) {
				fragment.requestShops();
			}
		}
	}
}
