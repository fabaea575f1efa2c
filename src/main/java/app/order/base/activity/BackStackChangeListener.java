/*
 * Marks the fragment that becomes current visible again after the fragment back stack shrinks,
 * keeping the previous entry count on the activity between calls.
 */
package app.order.base.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

class BackStackChangeListener implements FragmentManager.OnBackStackChangedListener {
	final BaseActivity activity;

	BackStackChangeListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBackStackChanged() {
        int backStackCount = activity.mFragmentManager.getBackStackEntryCount();
		// A count not above the stored one means a pop: the new top entry's fragment, looked up
		// with the entry name as its tag, or the content fragment when the stack is empty, gets
		// its visible hint back.
		if (backStackCount <= activity.mLastEntryCount) {
			if (backStackCount != 0) {
                FragmentManager.BackStackEntry backStackEntry = activity.mFragmentManager.getBackStackEntryAt(backStackCount - 1);
                Fragment fragment = activity.mFragmentManager.findFragmentByTag(backStackEntry.getName());
				if (fragment != null)
					fragment.setUserVisibleHint(true);
			} else if (activity.mContentFragment != null) {
				activity.mContentFragment.setUserVisibleHint(true);
			}
		}
		// Saved after the check so the next change compares against this count.
		activity.mLastEntryCount = backStackCount;
	}
}
