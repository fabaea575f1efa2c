package va.order.ui.uikit.pulltorefreshlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Pull-to-refresh container: a header above the refreshable view that a downward pull at the top
 * of the list reveals (released past its full height it refreshes), and the load-more callbacks
 * that fire when the last item comes into view.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Items before the end at which a pre-load fires. */
    static final int PRELOAD_ITEMS = 3;

    /**
     * DISABLED only stops touches from starting a pull; setRefreshing and the load-more callbacks
     * still work.
     */
    public enum Mode { DISABLED, PULL_FROM_START }

    public interface PullToRefreshRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener<V extends View> extends PullToRefreshRefreshListener<V> {
    }

    /**
     * Of these, this class only calls onPullDownToRefresh.
     */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    /**
     * Load-more callback; preLoad is true when it fires a few items before the end (see
     * setPreLoadflag), false when the last item is visible.
     */
    public interface PullToRefreshBottomListener {
        void onLoadMore(boolean preLoad);
    }

    /** The load-more progress view below the list; its visibility is the callers' busy flag. */
    public View loadingView;
    final View header;
    final T refreshableView;
    final int headerHeight;
    final int touchSlop;
    Mode mode = Mode.PULL_FROM_START;
    /**
     * While true, touches go straight to the list and no new pull can start.
     */
    boolean refreshing;
    /**
     * Cleared once the pre-load fires; setPreLoadflag(true) arms the next one.
     */
    boolean preLoad;
    float downY;
    /**
     * The item count when the last item was last reported visible. It is -1 while the last item is
     * out of view, so its next appearance always reports.
     */
    int lastItemCount = -1;
    PullToRefreshRefreshListener<T> refreshListener;
    OnRefreshListener2<T> refreshListener2;
    OnLastItemVisibleListener lastItemListener;
    PullToRefreshBottomListener bottomListener;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 56dp is both the header's full height and the pull a release must reach to refresh. At
        // density 3 that is 168 px.
        headerHeight = (int) (56 * getResources().getDisplayMetrics().density);
        // The smallest downward move taken as a pull rather than a tap.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new ProgressBar(context);
        header.setVisibility(GONE);
        // The header starts at zero height, and a pull grows it.
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // This runs inside the base constructor, before subclass field initialisers, so the
        // override must not rely on subclass fields.
        refreshableView = createRefreshableView(context);
        // With height 0 and weight 1, the list fills whatever height the header leaves.
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    protected abstract T createRefreshableView(Context context);

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(PullToRefreshRefreshListener<T> listener) {
        refreshListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        refreshListener2 = listener;
    }

    public void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
        lastItemListener = listener;
    }

    public void setOnLastItemVisibleListener(PullToRefreshBottomListener listener) {
        bottomListener = listener;
    }

    /** Lets the load-more callback fire once a few items before the end. */
    public void setPreLoadflag(boolean preLoad) {
        this.preLoad = preLoad;
    }

    /**
     * loadingView is set by the subclass constructors, so these two only work on a subclass.
     */
    public int getBottomLoadingViewVisibility() {
        return loadingView.getVisibility();
    }

    public void setBottomLoadingViewVisibility(int visibility) {
        loadingView.setVisibility(visibility);
    }

    /** Shows the header and tells the refresh listener, as a released pull does. */
    public void setRefreshing() {
        // There is no guard, so calling this while already refreshing tells the listeners again.
        refreshing = true;
        setHeaderHeight(headerHeight);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        if (refreshListener2 != null) {
            refreshListener2.onPullDownToRefresh(this);
        }
    }

    /**
     * Only hides the header; no listener is told.
     */
    public void onRefreshComplete() {
        refreshing = false;
        setHeaderHeight(0);
    }

    void setHeaderHeight(int height) {
        header.getLayoutParams().height = height;
        header.setVisibility(height > 0 ? VISIBLE : GONE);
        // The height is changed in the existing params, so a new layout pass is needed to pick it
        // up.
        header.requestLayout();
    }

    /**
     * Called by the subclasses on every scroll with the last visible position and the item count:
     * the listeners hear once each time the last item comes into view, and again when it stays in
     * view while the count changes.
     */
    void onScrolledTo(int lastVisible, int count) {
        // Fires once the last visible position is within 3 of the last item. With count 20, that
        // is from position 16 onward.
        if (preLoad && count > 0 && lastVisible >= count - 1 - PRELOAD_ITEMS) {
            preLoad = false;
            if (bottomListener != null) {
                bottomListener.onLoadMore(true);
            }
        }
        // Cleared when the last item leaves view, so its return reports again.
        if (count == 0 || lastVisible < count - 1) {
            lastItemCount = -1;
        } else if (count != lastItemCount) {
            lastItemCount = count;
            if (lastItemListener != null) {
                lastItemListener.onLastItemVisible();
            }
            if (bottomListener != null) {
                bottomListener.onLoadMore(false);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        // The down position is kept so that both the intercept test and the header height measure
        // from it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        // Takes over the gesture only on a downward move past the touch slop while the list is at
        // its top and cannot scroll up.
        return ev.getAction() == MotionEvent.ACTION_MOVE && ev.getY() - downY > touchSlop
                && !refreshableView.canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Half the finger's travel, so the pull feels resisted.
                setHeaderHeight((int) Math.max(0, (ev.getY() - downY) / 2));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Refreshes only if the header reached its full height. At density 2 the header is
                // 112 px, so the finger must travel 224 px.
                if (header.getLayoutParams().height >= headerHeight) {
                    setRefreshing();
                } else {
                    setHeaderHeight(0);
                }
                break;
        }
        // Consumes every event while enabled, so the rest of the gesture keeps coming here.
        return true;
    }
}
