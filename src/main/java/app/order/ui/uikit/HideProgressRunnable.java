/*
 * Runnable that hides an upload progress bar with GONE when run, so the bar no longer takes layout
 * space.
 */
package app.order.ui.uikit;

import android.view.View;

class HideProgressRunnable implements Runnable {
    final UploadImageProgressbar progressbar;

    HideProgressRunnable(UploadImageProgressbar p) {
        progressbar = p;
    }

    @Override
    public void run() {
        progressbar.setVisibility(View.GONE);
    }
}
