/*
 * Takes its own scroll callbacks and forwards them to any listener set through
 * setOnScrollListener. On each scroll or layout it rebinds one header view to the group of the
 * first visible row, measures it at the list width and lays it out at or above the top.
 * dispatchDraw paints that header after the rows so it covers them, and dispatchTouchEvent can
 * refuse presses over it. headerView stays null, and nothing is pinned, until
 * setOnHeaderUpdateListener gets a listener.
 */
package app.order.ui.uikit;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * Expandable list that keeps a header for the first visible group pinned at its top. The
 * listener makes the header view and binds it to a group; the next group's row pushes it up.
 */
public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    public interface OnHeaderUpdateListener {
        View createGroupView();

        void bindGroupView(View view, int groupPosition);
    }

    /**
     * Holds the caller's listener; the platform slot holds this view itself.
     */
    private OnScrollListener scrollListener;
    private OnHeaderUpdateListener headerUpdateListener;
    private View headerView;
    private boolean headerGroupClickable = true;

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The super call bypasses the override below, so this view does not end up stored as the
        // caller's listener.
        super.setOnScrollListener(this);
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    /** headerGroupClickable false: touches on the pinned header reach nothing below it. */
    public void setOnGroupClickListener(OnGroupClickListener listener, boolean headerGroupClickable) {
        this.headerGroupClickable = headerGroupClickable;
        setOnGroupClickListener(listener);
    }

    public void setOnHeaderUpdateListener(OnHeaderUpdateListener listener) {
        headerUpdateListener = listener;
        // createGroupView runs once per listener; the same view is rebound on every refresh.
        headerView = listener == null ? null : listener.createGroupView();
        refreshHeader();
    }

    private void refreshHeader() {
        if (headerView == null)
            return;
        int first = getFirstVisiblePosition();
        // A child row yields its parent's group, so the header shows the group even when the top
        // row is a child.
        headerUpdateListener.bindGroupView(headerView, getPackedPositionGroup(getExpandableListPosition(first)));
        // Exact width and unspecified height let the header take its natural height.
        headerView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = headerView.getMeasuredHeight();
        int top = 0;
        View next = getChildAt(1);
        // When row 1 is a group row whose top is within the header height, the header moves up
        // with it. For example, a 60 px header and a next-group top of 40 give a top of −20.
        if (next != null && getPackedPositionType(getExpandableListPosition(first + 1)) == PACKED_POSITION_TYPE_GROUP && next.getTop() < height)
            top = next.getTop() - height;
        headerView.layout(0, top, getWidth(), top + height);
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        refreshHeader();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerView != null)
            drawChild(canvas, headerView, getDrawingTime());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked. Returning false refuses the gesture, so its later events
        // are not delivered here either.
        if (headerView != null && !headerGroupClickable && ev.getAction() == MotionEvent.ACTION_DOWN && ev.getY() < headerView.getBottom())
            return false;
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null)
            scrollListener.onScrollStateChanged(view, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Skipped for an empty list, where there is no group to bind.
        if (totalItemCount > 0)
            refreshHeader();
        if (scrollListener != null)
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }
}
