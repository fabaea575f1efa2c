package va.order.callback;

/**
 * Scroll and touch callbacks of an observable scrolling view.
 */
public interface ScrollViewCallbacks {
    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

    void onDownMotionEvent();

    /**
     * Also called when the touch is cancelled, carrying the direction of the last scroll.
     */
    void onUpOrCancelMotionEvent(ScrollState scrollState);
}
