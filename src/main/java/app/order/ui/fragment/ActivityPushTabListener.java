/*
 * Scrolls the page behind a newly selected tab back to its top. The pager adapter's fragment list
 * is indexed by tab position, and a null entry there is skipped.
 */
package app.order.ui.fragment;

import va.order.ui.uikit.material_tabs.MaterialTabs;

class ActivityPushTabListener implements MaterialTabs.OnTabSelectedListener {

    final ActivityPushFragment fragment;

    ActivityPushTabListener(ActivityPushFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(int position) {
        PaterfomPushFragment pushFragment = (PaterfomPushFragment) fragment.pagerAdapter.fragments.get(position);
        if (pushFragment != null) {
            pushFragment.scrollToTop();
        }
    }
}
