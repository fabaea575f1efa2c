/*
 * Keeps one pinned copy of a section row in pinnedView, pinnedPosition and translateY.
 * ensurePinnedSection sets these, clearPinnedSection resets them, and dispatchDraw paints the copy
 * over the rows inside the list padding. The constructor installs a PinnedScrollListener as the
 * platform scroll listener; setOnScrollListener only stores the caller's listener in
 * scrollListener. setAdapter moves the PinnedDataObserver to the new adapter and drops any pinned
 * row.
 */
package app.order.ui.uikit;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * List whose section rows (the view types the adapter marks as pinned) stick to the top while
 * their section scrolls by; the next section's row pushes the pinned one up.
 */
public class PinnedSectionListView extends ListView {

    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }

    OnScrollListener scrollListener;
    private final PinnedDataObserver dataObserver = new PinnedDataObserver(this);
    private ListAdapter observedAdapter;
    private View pinnedView;
    private int pinnedPosition = -1;
    private int translateY;

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(new PinnedScrollListener(this));
    }

    public static boolean isItemViewTypePinned(ListAdapter adapter, int viewType) {
        if (adapter instanceof HeaderViewListAdapter)
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        // After a HeaderViewListAdapter is unwrapped, the adapter must implement
        // PinnedSectionListAdapter; any other type makes the cast throw ClassCastException.
        return ((PinnedSectionListAdapter) adapter).isItemViewTypePinned(viewType);
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregistering first keeps the observer on one adapter at a time.
        if (observedAdapter != null)
            observedAdapter.unregisterDataSetObserver(dataObserver);
        observedAdapter = adapter;
        if (adapter != null)
            adapter.registerDataSetObserver(dataObserver);
        // The old pinned view came from the old adapter, so it is dropped before the switch.
        clearPinnedSection();
        super.setAdapter(adapter);
    }

    void clearPinnedSection() {
        pinnedView = null;
        pinnedPosition = -1;
    }

    /** Pins the row at sectionPosition and moves it up by the overlap of the next visible section row. */
    void ensurePinnedSection(int sectionPosition, int firstVisibleItem, int visibleItemCount) {
        // With fewer than two visible rows, nothing is pinned.
        if (visibleItemCount < 2) {
            clearPinnedSection();
            return;
        }
        ListAdapter adapter = getAdapter();
        if (pinnedPosition != sectionPosition) {
            // getView without a convertView builds a fresh view used only for drawing. It is
            // rebuilt only when the section changes, so scrolling within one section reuses it.
            View view = adapter.getView(sectionPosition, null, this);
            // The width is the list's inner width, so the copy lines up with the real rows.
            view.measure(MeasureSpec.makeMeasureSpec(getWidth() - getListPaddingLeft() - getListPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            pinnedView = view;
            pinnedPosition = sectionPosition;
        }
        translateY = 0;
        // The scan starts after the pinned section row and no earlier than the first visible row,
        // and stops at the first pinned-type row.
        for (int position = Math.max(sectionPosition + 1, firstVisibleItem); position < firstVisibleItem + visibleItemCount; position++) {
            View child = getChildAt(position - firstVisibleItem);
            if (child != null && isItemViewTypePinned(adapter, adapter.getItemViewType(position))) {
                // min with 0 keeps the copy from moving down. With a 50 px copy and the next
                // section row at top 30 and no padding, translateY is −20; at top 80 it stays 0.
                translateY = Math.min(0, child.getTop() - getPaddingTop() - pinnedView.getHeight());
                break;
            }
        }
    }

    /** The nearest section row at or above the position, or -1. */
    int findSectionPosition(int fromPosition) {
        ListAdapter adapter = getAdapter();
        // A position past the end returns -1 instead of reading beyond the adapter.
        if (fromPosition >= adapter.getCount())
            return -1;
        // The walk goes upward, so its cost grows with the distance to the section row above.
        for (int position = fromPosition; position >= 0; position--) {
            if (isItemViewTypePinned(adapter, adapter.getItemViewType(position)))
                return position;
        }
        return -1;
    }

    void refreshPinnedSection() {
        clearPinnedSection();
        ListAdapter adapter = getAdapter();
        if (adapter == null || adapter.getCount() == 0)
            return;
        int first = getFirstVisiblePosition();
        int section = findSectionPosition(first);
        // Rows above the first section row give -1 and pin nothing; the visible count is last −
        // first + 1.
        if (section > -1)
            ensurePinnedSection(section, first, getLastVisiblePosition() - first + 1);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Deferred with post to a later turn of the UI thread rather than run inside the size
        // change.
        post(new PinnedRefreshRunnable(this));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pinnedView != null) {
            canvas.save();
            // Offset by the list padding plus translateY, matching the padded width used in
            // measuring.
            canvas.translate(getListPaddingLeft(), getListPaddingTop() + translateY);
            // Drawn after super.dispatchDraw so that the copy covers the rows.
            drawChild(canvas, pinnedView, getDrawingTime());
            canvas.restore();
        }
    }
}
