/*
 * Fills the pull-to-refresh container with a RecyclerView and a hidden progress view below it. A
 * scroll listener passes the adapter position of the lowest laid-out child and the adapter's item
 * count into the base class, which handles the last-item and pre-load callbacks.
 */
package va.order.ui.uikit.pulltorefreshlist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Pull-to-refresh RecyclerView with a load-more progress view below it (hidden until the callers
 * show it).
 */
public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The progress view is added to the container after the list, so it sits below the
        // RecyclerView rather than in a list row.
        loadingView = new ProgressBar(context);
        loadingView.setVisibility(GONE);
        addView(loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refreshableView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // The last child is the bottom-most laid-out row, which may be only partly
                // visible; with no children -1 is passed.
                int children = view.getChildCount();
                onScrolledTo(children == 0 ? -1 : view.getChildAdapterPosition(view.getChildAt(children - 1)),
                        view.getAdapter() == null ? 0 : view.getAdapter().getItemCount());
            }
        });
    }

    @Override
    protected RecyclerView createRefreshableView(Context context) {
        return new RecyclerView(context);
    }

    public RecyclerView getRecyclerView() {
        return refreshableView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        refreshableView.setAdapter(adapter);
    }
}
