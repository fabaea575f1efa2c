/*
 * One-shot layout listener that makes tab index current in a PagerSlidingTabStrip once the strip
 * has been laid out, then scrolls to that tab and restyles the tabs.
 */
package app.order.ui.uikit;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;

class TabSelectLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final PagerSlidingTabStrip strip;
    final int index;

    TabSelectLayoutListener(PagerSlidingTabStrip strip, int index)
    {
        this.strip = strip;
        this.index = index;
    }

    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout()
    {
        // Removing itself first stops this from rerunning on every later layout pass; below Jelly
        // Bean only the older removeGlobalOnLayoutListener name exists.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
        {
            strip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else
        {
            strip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }

        strip.currentPosition = index;
        strip.scrollToChild(strip.currentPosition,0);
        strip.updateTabStyles();
    }
}
