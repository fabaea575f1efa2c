/*
 * Scroll listener that keeps a PinnedSectionListView's pinned header in step with scrolling. Each
 * callback is first forwarded to the list's own scrollListener. The first visible item then
 * decides what is pinned: a header sitting exactly at the top needs no pin, a header pushed partly
 * up is pinned itself, and otherwise the nearest section above is pinned or the pin is cleared.
 */
package app.order.ui.uikit;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

class PinnedScrollListener implements AbsListView.OnScrollListener
{
    final PinnedSectionListView list;

    PinnedScrollListener(PinnedSectionListView list)
    {
        this.list = list;
    }

    @Override
    public void onScrollStateChanged(AbsListView listView, int scrollState)
    {
        if (list.scrollListener != null)
            list.scrollListener.onScrollStateChanged(listView, scrollState);
    }

    @Override
    public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        if (list.scrollListener != null)
            list.scrollListener.onScroll(listView, firstVisibleItem, visibleItemCount, totalItemCount);
        ListAdapter adapter = list.getAdapter();
        // With no adapter or no visible rows there is nothing to pin against, and getChildAt(0)
        // below would have no child.
        if (adapter == null || visibleItemCount == 0)
            return;

        final boolean isFirstVisibleItemSection = PinnedSectionListView.isItemViewTypePinned(adapter, adapter.getItemViewType(firstVisibleItem));
        if (isFirstVisibleItemSection)
        {
            View sectionView = list.getChildAt(0);
            // A header resting exactly at the top padding already shows as a real row, so an
            // overlay copy would only duplicate it.
            if (sectionView.getTop() == list.getPaddingTop())
            {
                list.clearPinnedSection();
            } else
            {
                list.ensurePinnedSection(firstVisibleItem, firstVisibleItem, visibleItemCount);
            }
        } else
        {
            int sectionPosition = list.findSectionPosition(firstVisibleItem);
            // -1 from findSectionPosition means no section precedes this item.
            if (sectionPosition > -1)
            {
                list.ensurePinnedSection(sectionPosition, firstVisibleItem, visibleItemCount);
            } else
            {
                list.clearPinnedSection();
            }
        }
    }
}
