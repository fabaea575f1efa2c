/*
 * Deferred re-dispatch of a MotionEvent from an ObservableScrollView: when posted and run, it
 * sends the event through the given parent ViewGroup's full touch dispatch.
 */
package app.order.ui.uikit;

import android.view.MotionEvent;
import android.view.ViewGroup;

class TouchDispatchRunnable implements Runnable
{
    final ObservableScrollView owner;
    final ViewGroup parent;
    final MotionEvent event;

    TouchDispatchRunnable(ObservableScrollView scrollView, ViewGroup group, MotionEvent ev)
    {
        owner = scrollView;
        parent = group;
        event = ev;
    }

    @Override
    public void run()
    {
        parent.dispatchTouchEvent(event);
    }
}
