/*
 * Runnable that records a value for a view in the layout's viewMap when run.
 */
package app.order.ui.uikit;

import android.view.View;

class InterceptorPutRunnable implements Runnable {
    final InterceptorFrameLayout layout;
    final View view;
    final int value;

    InterceptorPutRunnable(InterceptorFrameLayout p, View t, int v) {
        this.layout = p;
        this.view = t;
        this.value = v;
    }

    @Override
    public void run() {
        // Only the first value recorded for a view is kept; later runs for the same view change
        // nothing.
        if (!layout.viewMap.containsKey(view)) {
            layout.viewMap.put(view, value);
        }
    }
}
