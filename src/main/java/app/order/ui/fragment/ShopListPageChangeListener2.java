/*
 * Keeps the tabs in step with ViewPager swipes. The selected position is stored in currentIndex,
 * its tab is selected, and the pager is set to that page; the scroll callbacks do nothing.
 */
package app.order.ui.fragment;

import android.support.v4.view.ViewPager;

class ShopListPageChangeListener2 implements ViewPager.OnPageChangeListener {
    final ShopListFragment fragment;

    ShopListPageChangeListener2(ShopListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        fragment.currentIndex = position;
        fragment.selectTab(fragment.currentIndex);
        fragment.viewPager.setCurrentItem(fragment.currentIndex);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
