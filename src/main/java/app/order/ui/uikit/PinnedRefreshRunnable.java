/*
 * Runnable wrapper for refreshPinnedSection, letting a PinnedSectionListView post its
 * pinned-header refresh to run later.
 */
package app.order.ui.uikit;

class PinnedRefreshRunnable implements Runnable
{
    final PinnedSectionListView list;

    PinnedRefreshRunnable(PinnedSectionListView listView)
    {
        this.list = listView;
    }

    @Override
    public void run()
    {
        list.refreshPinnedSection();
    }
}
