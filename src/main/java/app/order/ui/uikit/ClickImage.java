/*
 * Gestures come in through the touch listener set in the constructor and go to the gesture
 * detector. Taps and long presses are then passed to the OnImageClickListener along with the
 * event, this view and the object last given to setObject.
 */
package app.order.ui.uikit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Image that reports taps and long presses, with the object set on it, to an
 * OnImageClickListener. All its touches go through the gesture detector.
 */
public class ClickImage extends ImageView {

    public interface OnImageClickListener {
        void onImageClick(MotionEvent event, View v, Object data);

        void onImageLongPress(MotionEvent event, View v, Object data);
    }

    GestureDetector gestureDetector;
    private OnImageClickListener clickListener;
    private Object object;

    public ClickImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // With no listener the tap is still consumed, since true is returned either way.
                if (clickListener != null)
                    clickListener.onImageClick(e, ClickImage.this, object);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (clickListener != null)
                    clickListener.onImageLongPress(e, ClickImage.this, object);
            }
        });
        setOnTouchListener(new ImageTouchListener(this));
    }

    /**
     * The object is handed back unchanged with every tap and long press, and may be null.
     */
    public void setObject(Object object) {
        this.object = object;
    }

    public void setClickListener(OnImageClickListener listener) {
        clickListener = listener;
    }
}
