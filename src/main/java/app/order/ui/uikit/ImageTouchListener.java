/*
 * Touch listener that passes every event to the ClickImage's gesture detector and always consumes
 * it.
 */
package app.order.ui.uikit;

import android.view.MotionEvent;
import android.view.View;

class ImageTouchListener implements View.OnTouchListener {
    final ClickImage image;

    ImageTouchListener(ClickImage clickImage) {
        image = clickImage;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        image.gestureDetector.onTouchEvent(event);
        return true;
    }
}
