/*
 * Forwards each click on a view to the ActionBarAction callback supplied for an
 * ActionbarFrameLayout, passing the clicked view unchanged.
 */
package app.order.ui.uikit;

import android.view.View;

class ActionbarClickListener implements View.OnClickListener
{
    final ActionbarFrameLayout owner;
    final ActionbarFrameLayout.ActionBarAction listener;

    ActionbarClickListener(ActionbarFrameLayout obj, ActionbarFrameLayout.ActionBarAction listener)
    {
        this.owner = obj;
        this.listener = listener;
    }

    @Override
    public void onClick(View view)
    {
        listener.onActionClick(view);
    }
}
