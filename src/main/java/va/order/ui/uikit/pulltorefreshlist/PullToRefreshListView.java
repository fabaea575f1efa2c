package va.order.ui.uikit.pulltorefreshlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

/**
 * Pull-to-refresh ListView with a load-more footer row (loadMoreFooter, holding loadingView) and an
 * error layout that takes the list's place while it is empty.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {

    public View loadMoreFooter;
    AbsListView.OnScrollListener scrollListener;
    View errorView;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FrameLayout footer = new FrameLayout(context);
        loadingView = new ProgressBar(context);
        // GONE until callers show it; the footer row itself stays in the list.
        loadingView.setVisibility(GONE);
        footer.addView(loadingView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loadMoreFooter = footer;
        // Added before any adapter and not selectable. The list wraps its adapter, so
        // totalItemCount includes this row.
        refreshableView.addFooterView(footer, null, false);
        // This takes the list's single scroll-listener slot; setOnScrollListener below receives
        // every event passed on from here.
        refreshableView.setOnScrollListener(this);
    }

    @Override
    protected ListView createRefreshableView(Context context) {
        return new ListView(context);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        scrollListener = listener;
    }

    public void setEmptyView(View emptyView) {
        refreshableView.setEmptyView(emptyView);
    }

    public void setErrorLayout(int layoutId) {
        setErrorLayout(layoutId, null);
    }

    /** Shows the layout (clicks going to listener) instead of the list while the list is empty. */
    public void setErrorLayout(int layoutId, View.OnClickListener listener) {
        // Only one error layout at a time: the previous one is removed from this view.
        if (errorView != null) {
            removeView(errorView);
        }
        errorView = inflate(getContext(), layoutId, null);
        errorView.setOnClickListener(listener);
        // Added beside the list. ListView shows it and hides itself only while the adapter is
        // empty.
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setEmptyView(errorView);
    }

    /** A page arrived: redraws the rows, ends the refresh and shows the footer's spinner while more pages exist. */
    public void onLoadFinished(BaseAdapter adapter, boolean hasMore) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        onRefreshComplete();
        // INVISIBLE rather than GONE keeps the footer row's height once there are no more pages.
        loadingView.setVisibility(hasMore ? VISIBLE : INVISIBLE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The load-more footer is a row of its own: a list without items has no last item to show.
        onScrolledTo(firstVisibleItem + visibleItemCount - 1, view.getAdapter() == null || view.getAdapter().isEmpty() ? 0 : totalItemCount);
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
