/*
 * Retry handler for the collection list's hint view. It hides the hint, then asks again for data
 * of the fragment's post type: 1 for food posts, 2 for shops. Any other type only hides the hint.
 */
package app.order.ui.fragment;

import android.view.View;

class CollectionHintRetryListener implements View.OnClickListener {
	final CollectionListFragment fragment;

	CollectionHintRetryListener(CollectionListFragment collectionListFragment) {
		fragment = collectionListFragment;
	}

	@Override
	public void onClick(final View v) {
		fragment.mHintView.hide();
		// The page field is not reset here, so the retry asks again for whatever page was last
		// requested.
		if (fragment.postType == 1) {
			fragment.requestFoodPosts();
		} else if (fragment.postType == 2) {
			fragment.requestShops();
		}
	}
}
