/*
 * Saves the raw screen coordinates of each touch on the praise icon into the fragment's
 * praiseX/praiseY.
 */
package app.order.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

class PostTouchPositionListener implements View.OnTouchListener {
    final FoodPostAdapter adapter;

    PostTouchPositionListener(FoodPostAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.adapter.fragment.praiseX = (int) event.getRawX();
        this.adapter.fragment.praiseY = (int) event.getRawY();
        // Returning false leaves the event unconsumed, so the icon's normal click handling still
        // runs.
        return false;
    }
}
