/*
 * Runnable that removes one ImageView from FoodPostListFragment's content view, so the removal can
 * be posted and run later on the UI thread.
 */
package app.order.ui.fragment;

import android.widget.ImageView;

class RemoveViewRunnable implements Runnable {

    final FoodPostListFragment fragment;
    final ImageView view;

    RemoveViewRunnable(FoodPostListFragment fragment, ImageView view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void run() {
        fragment.mContentView.removeView(view);
    }

}
