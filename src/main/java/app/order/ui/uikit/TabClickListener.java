/*
 * Handles a click on one tab of a PagerSlidingTabStrip. It moves an attached pager to that tab. It
 * then either reports a reselection of the current tab, or makes the tab current, animates the
 * change and reports the selection. Finally it restyles the tabs.
 */
package app.order.ui.uikit;

import android.view.View;

class TabClickListener implements View.OnClickListener
{
    final PagerSlidingTabStrip strip;
    final int position;
    /**
     * Starts equal to position and is never changed here; it is compared with
     * strip.currentPosition to tell a reselect from a new selection.
     */
    int selected;

    TabClickListener(PagerSlidingTabStrip strip, int position)
    {
        this.strip = strip;
        this.position = position;
        selected = position;
    }

    @Override
    public void onClick(View v)
    {

        // only switch the page when a view pager is attached
        if (strip.pager != null)
        {
            strip.pager.setCurrentItem(position);
        }

        if (selected == strip.currentPosition)
        {

            // On a reselect, the click callback fires before onTabReselected; on a new selection
            // the order is reversed.
            if (strip.tabClickListener != null)
            {
                strip.tabClickListener.onTabClick(selected, strip.tabTitles.get(selected));
            }
            if (strip.tabSelectListener != null)
            {
                strip.tabSelectListener.onTabReselected(selected, strip.tabTitles.get(selected), strip.currentPositionOffset);
            }
        }else
        {
            // currentPosition is set before animateTabChange and the callbacks run, so they all
            // see the new tab.
            strip.currentPosition = selected;
            strip.animateTabChange();
            if (strip.tabSelectListener != null)
            {
                strip.tabSelectListener.onTabSelected(selected, strip.tabTitles.get(selected));
            }
            if (strip.tabClickListener != null)
            {
                strip.tabClickListener.onTabClick(selected, strip.tabTitles.get(selected));
            }
        }
        strip.updateTabStyles();
    }
}
