/*
 * Runnable that removes the given view from the owning InterceptorFrameLayout's pendingViews map
 * when run, and does nothing if the view is no longer there.
 */
package app.order.ui.uikit;

import android.view.View;

class InterceptorRemoveTask implements Runnable
{
    final InterceptorFrameLayout owner;
    final View view;

    InterceptorRemoveTask(InterceptorFrameLayout interceptorFrameLayout, View view)
    {
        owner = interceptorFrameLayout;
        this.view = view;
    }

    @Override
    public void run()
    {
        if(owner.pendingViews.containsKey(view))
            owner.pendingViews.remove(view);
    }
}
