/*
 * Touch listener that feeds every event to the ClickDraweeView's gesture detector. It always
 * returns true, consuming the event, so the view's own touch handling never runs.
 */
package app.order.ui.uikit;

import android.view.MotionEvent;
import android.view.View;

class DraweeTouchListener implements View.OnTouchListener {
    final ClickDraweeView view;

    DraweeTouchListener(ClickDraweeView clickDraweeView) {
        view = clickDraweeView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        view.gestureDetector.onTouchEvent(event);
        return true;
    }
}
