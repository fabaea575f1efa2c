/*
 * Pull-to-refresh restarts paging: pageNumber resets to 1 and that page is reloaded, so a later
 * load-more asks for page 2.
 */
package app.order.ui.fragment;

import android.support.v7.widget.RecyclerView;

import va.order.ui.uikit.pulltorefreshlist.PullToRefreshBase;

class RefreshListener implements
		PullToRefreshBase.OnRefreshListener<RecyclerView> {
	final PaterfomPushFragment fragment;

	RefreshListener(PaterfomPushFragment paterfomPushFragment) {
		fragment = paterfomPushFragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
		fragment.pageNumber = 1;
		fragment.loadMessages(fragment.pageNumber);
	}
}
