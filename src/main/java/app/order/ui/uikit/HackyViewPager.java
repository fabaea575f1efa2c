package app.order.ui.uikit;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager for zoomable photos: a multi-touch gesture inside a page can make the pager's touch
 * handling throw IllegalArgumentException (pointer index out of range); such an event is simply
 * not intercepted.
 */
public class HackyViewPager extends ViewPager {

    /**
     * Only the XML constructor exists.
     */
    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // false leaves the event to the page inside, so the pager doesn't start a swipe from
            // it.
            return false;
        }
    }
}
