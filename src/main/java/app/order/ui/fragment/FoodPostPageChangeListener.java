/*
 * Keeps the food post fragment's selectedTab in step with the pager and stores it in preferences,
 * so the chosen tab can be read back later; scroll callbacks are ignored.
 */
package app.order.ui.fragment;

import android.support.v4.view.ViewPager;

import va.order.util.PrefsUtil;

class FoodPostPageChangeListener implements ViewPager.OnPageChangeListener {
    final FoodPostFragment fragment;

    FoodPostPageChangeListener(FoodPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (fragment.selectedTab != position) {
            fragment.selectedTab = position;
        }
        fragment.viewPager.setCurrentItem(fragment.selectedTab);

        // The index is stored on every selection, even when selectedTab already matched.
        PrefsUtil.putPref("foodPost_selectedTabPostion",
                "foodPost_selectedTabPostion", fragment.selectedTab);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
