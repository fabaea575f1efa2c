/*
 * Recomputes a PinnedSectionListView's pinned header whenever its adapter's data changes or is
 * invalidated, so the header follows the new data.
 */
package app.order.ui.uikit;

import android.database.DataSetObserver;

class PinnedDataObserver extends DataSetObserver
{
    final PinnedSectionListView list;

    PinnedDataObserver(PinnedSectionListView list)
    {
        this.list = list;
    }


    @Override
    public void onChanged()
    {
        list.refreshPinnedSection();
    }

    @Override
    public void onInvalidated()
    {
        list.refreshPinnedSection();
    }
}
