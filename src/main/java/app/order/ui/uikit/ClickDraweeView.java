package app.order.ui.uikit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Fresco image whose touches all go through a gesture detector: a tap is a click and a long
 * press a long click.
 */
public class ClickDraweeView extends SimpleDraweeView {

    GestureDetector gestureDetector;

    public ClickDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap runs performClick, so a plain setOnClickListener on this view works.
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
        // A touch listener set on this view later replaces this one. That also drops the tap and
        // long press handling.
        setOnTouchListener(new DraweeTouchListener(this));
    }
}
