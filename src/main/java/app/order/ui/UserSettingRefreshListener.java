/*
 * Tab switch callback that refreshes user info whenever the pending tab is the user settings tab,
 * whatever the old and new indices are.
 */
package app.order.ui;

import android.support.v4.app.Fragment;

import app.order.ui.fragment.UserSettingFragment;
import va.order.util.MainTabController;

class UserSettingRefreshListener implements MainTabController.TabSwitchListener {

	final MainContentTabActivity activity;
	
	UserSettingRefreshListener(MainContentTabActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTabChanged(int oldIndex, int newIndex) {
		// pendingTab must be non-null, or equals throws.
		if (MainTabController.pendingTab.equals(MainTabController.userSettingFragmentName)) {
			// Only a UserSettingFragment is asked to request the data.
			Fragment user = activity.tabController.findPendingFragment();
			if (user != null && user instanceof UserSettingFragment) {
				((UserSettingFragment) user).requestFoodPostUserInfo();
			}
		}
	}
}
