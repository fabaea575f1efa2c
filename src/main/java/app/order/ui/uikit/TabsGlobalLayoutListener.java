/*
 * One-shot layout listener that syncs a PagerSlidingTabStrip with its pager after the first
 * layout. It takes the pager's current item as the current tab, scrolls to it and records it as
 * lastPosition. It then gives that tab the selected text colour and scale.
 */
package app.order.ui.uikit;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

class TabsGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final PagerSlidingTabStrip strip;

    TabsGlobalLayoutListener(PagerSlidingTabStrip strip)
    {
        this.strip = strip;
    }


    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout()
    {
        // Self-removal keeps this to a single run; below Jelly Bean only the older method name
        // exists.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
        {
            strip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else
        {
            strip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }

        // With no adapter or no pages there is no tab child to style.
        if (strip.pager.getAdapter() != null && strip.pager.getAdapter().getCount() > 0)
        {
            strip.currentPosition = strip.pager.getCurrentItem();
            strip.scrollToChild(strip.currentPosition, 0);

            strip.lastPosition = strip.currentPosition;
            // Tab children are cast to TextView and indexed the same way as the pager's pages.
            TextView tab = (TextView) (strip.tabsContainer.getChildAt(strip.currentPosition));
            tab.setTextColor(strip.selectedTabTextColor);
            // The pivot is placed at the centre so scaling grows the tab evenly around its middle;
            // getWidth and getHeight are valid here because layout has already run.
            com.nineoldandroids.view.ViewHelper.setPivotX((View) tab, (float) (tab.getWidth() / 2));
            com.nineoldandroids.view.ViewHelper.setPivotY(tab, tab.getHeight() / 2);
            com.nineoldandroids.view.ViewHelper.setScaleX(tab, strip.selectedTabScale);
            com.nineoldandroids.view.ViewHelper.setScaleY(tab, strip.selectedTabScale);
        }
    }
}
