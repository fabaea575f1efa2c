/*
 * Relays pager selection to the push fragment's pages: the page that becomes selected gets
 * onShown, and scroll callbacks do nothing.
 */
package app.order.ui.fragment;

import android.support.v4.view.ViewPager;

class ActivityPushPageChangeListener implements ViewPager.OnPageChangeListener {
    final ActivityPushFragment fragment;

    ActivityPushPageChangeListener(ActivityPushFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Looks up the page by pager position; the cast expects every entry to be a
        // PaterfomPushFragment, and a null entry is skipped.
        PaterfomPushFragment f = (PaterfomPushFragment) fragment.pagerAdapter.fragments.get(position);
        if (f != null) {
            f.onShown();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
