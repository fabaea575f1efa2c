/*
 * Handler that polls a DockScrollView's vertical scroll position and reports each sample to the
 * view's scroll listener.
 */
package app.order.ui.uikit;

import android.os.Handler;
import android.os.Message;

class DockScrollHandler extends Handler {
    final DockScrollView view;

    DockScrollHandler(DockScrollView v) {
        this.view = v;
    }

    @Override
    public void handleMessage(Message msg) {
        int scrollY = view.getScrollY();
        // While the position keeps changing, it re-polls every 5 ms. Once two samples match, for
        // example 120 then 120, it reports one last time and stops.
        if (view.lastScrollY != scrollY) {
            view.lastScrollY = scrollY;
            view.handler.sendMessageDelayed(view.handler.obtainMessage(),
                    5);
        }
        if (view.scrollListener != null) {
            view.scrollListener.onScroll(scrollY);
        }
    }
}
