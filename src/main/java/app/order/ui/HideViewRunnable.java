/*
 * Runnable that hides CameraActivity's tipView with INVISIBLE, so the view keeps its layout space.
 */
package app.order.ui;

import android.view.View;

class HideViewRunnable
    implements Runnable
{

    @Override
    public void run()
    {
        activity.tipView.setVisibility(View.INVISIBLE);
    }

    final CameraActivity activity;

    HideViewRunnable(CameraActivity activity)
    {
        this.activity = activity;
    }
}
