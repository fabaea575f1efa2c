/*
 * Loads the next page of messages: pageNumber is advanced before loadMessages, so from page 1 the
 * request is for page 2.
 */
package app.order.ui.fragment;

import app.order.ui.uikit.HintViewFramelayout;

class LoadMoreListener implements HintViewFramelayout.OnLoadMoreListener {
	final PaterfomPushFragment fragment;

	LoadMoreListener(PaterfomPushFragment paterfomPushFragment) {
		fragment = paterfomPushFragment;
	}

	@Override
	public void onLoadMore() {
		fragment.pageNumber++;
		fragment.loadMessages(fragment.pageNumber);
	}
}
