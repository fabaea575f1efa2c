/*
 * Keeps CollectionListActivity's currentItem in step with its ViewPager: when a page is selected,
 * the index is stored on the activity and the pager is set to it, while scroll callbacks do
 * nothing.
 */
package app.order.ui;

import android.support.v4.view.ViewPager;

class CollectionPageListener
    implements ViewPager.OnPageChangeListener
{

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
        activity.currentItem = position;
        activity.viewPager.setCurrentItem(activity.currentItem);
    }

    final CollectionListActivity activity;

    CollectionPageListener(CollectionListActivity collectionlistactivity)
    {
        activity = collectionlistactivity;
    }
}
