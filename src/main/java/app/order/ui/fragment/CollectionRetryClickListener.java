/*
 * Retry button handler for the collection list. It hides the hint, then asks again for food posts
 * (type 1) or shops (type 2), keeping the current page.
 */
package app.order.ui.fragment;

import android.view.View;

class CollectionRetryClickListener implements View.OnClickListener {
	final CollectionListFragment fragment;

	CollectionRetryClickListener(CollectionListFragment collectionListFragment) {
		fragment = collectionListFragment;
	}

	@Override
	public void onClick(final View v) {
		fragment.mHintView.hide();
		if (fragment.postType == 1) {
			fragment.requestFoodPosts();
		} else if (fragment.postType == 2) {
			fragment.requestShops();
		}
	}
}
