/*
 * Click handler for the action bar's back control. It asks the hosting activity to pop its
 * fragment back stack.
 */
package app.order.ui.uikit;

import android.content.Context;
import android.view.View;

import app.order.base.activity.BaseActivity;

class BackClickListener implements View.OnClickListener {
    final ActionbarFrameLayout layout;

    BackClickListener(ActionbarFrameLayout actionbarFrameLayout) {
        layout = actionbarFrameLayout;
    }

    @Override
    public void onClick(View v) {
        Context context = layout.getContext();
        // If the layout's context is not a BaseActivity, for example a wrapped or application
        // context, the click does nothing.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).backPopFragent();
        }
    }
}
