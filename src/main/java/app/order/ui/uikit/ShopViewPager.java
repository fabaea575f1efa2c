/*
 * A ViewPager whose paging can be turned off: setCanScroll(false) makes onInterceptTouchEvent
 * return false, so the pager stops taking touches away from its child views.
 */
package app.order.ui.uikit;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ShopViewPager extends ViewPager {

    public ShopViewPager(Context context) {
        super(context);
    }

    public ShopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts true, which keeps the normal ViewPager interception.
     */
    boolean canScroll = true;
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (canScroll) {
            return super.onInterceptTouchEvent(event);
        }
        return canScroll;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

}
