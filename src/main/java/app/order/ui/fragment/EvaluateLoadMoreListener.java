/*
 * When the fragment still has more reviews, shows the bottom loading view and starts the next
 * load. The loading flag is set only after loadRestaurant returns.
 */
package app.order.ui.fragment;

import android.view.View;

import va.order.ui.uikit.pulltorefreshlist.PullToRefreshBase;

class EvaluateLoadMoreListener implements PullToRefreshBase.PullToRefreshBottomListener {

	final EvaluateFragment fragment;

	EvaluateLoadMoreListener(EvaluateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore(boolean atBottom) {
		if (fragment.hasMore) {
			// 加载更多
			fragment.pullToRefreshList.setBottomLoadingViewVisibility(View.VISIBLE);
			fragment.loadRestaurant();
			fragment.loading = true;
		}
	}
}
