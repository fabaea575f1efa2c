/*
 * Sends the user from the collection screen to the main tab screen to find more content. It picks
 * the food-post tab for post type 1 and the shop-list tab for type 2. Other types do nothing.
 */
package app.order.ui.fragment;

import android.content.Intent;
import android.view.View;

import app.order.ui.MainContentTabActivity;
import va.order.util.MainTabController;

class CollectionTabSwitchListener implements View.OnClickListener {
	final CollectionListFragment fragment;

	CollectionTabSwitchListener(CollectionListFragment collectionListFragment) {
		fragment = collectionListFragment;
	}

	@Override
	public void onClick(final View v) {
		if (fragment.postType == 1) {
			final Intent intent = new Intent(fragment.getActivity(), MainContentTabActivity.class);
			// REORDER_TO_FRONT brings an existing MainContentTabActivity forward instead of
			// stacking a new copy.
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			// The static pendingTab is set before startActivity so the tab name is in place when
			// the tab activity comes forward.
			MainTabController.pendingTab = MainTabController.foodPostFragmentName;
			fragment.startActivity(intent);
		} else if (fragment.postType == 2) {
			final Intent intent = new Intent(fragment.getActivity(), MainContentTabActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			MainTabController.pendingTab = MainTabController.shopListFragmentName;
			fragment.startActivity(intent);
		}
	}
}
