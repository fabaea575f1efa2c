/*
 * Keeps CouponActivity's currentItem in step with its ViewPager: a selected page index is stored
 * on the activity and then applied back to the pager, and scroll callbacks are ignored.
 */
package app.order.ui;

import android.support.v4.view.ViewPager;

class CouponPageListener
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

    final CouponActivity activity;

    CouponPageListener(CouponActivity couponactivity)
    {
        activity = couponactivity;
    }
}
