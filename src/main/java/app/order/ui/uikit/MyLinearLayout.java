/*
 * A LinearLayout that never intercepts MOVE or CANCEL events. Once a child has taken a gesture's
 * DOWN, that child keeps receiving the moves, for example a slider dragged inside this layout.
 * Other actions use the default interception check, and dispatch and touch handling defer to
 * LinearLayout.
 */
package app.order.ui.uikit;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class MyLinearLayout extends LinearLayout {
    public MyLinearLayout(Context context)
    {
        super(context);
    }
    public MyLinearLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    public MyLinearLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        return super.dispatchTouchEvent(ev);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // Masking strips the pointer index bits, so MOVE still matches during multi-touch.
        final int action=MotionEventCompat.getActionMasked(ev);
        switch (action)
        {
            case MotionEvent.ACTION_MOVE:
                return false;
            case MotionEvent.ACTION_CANCEL:
                return false;
            default:
                return super.onInterceptTouchEvent(ev);
        }

    }
    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        return super.onTouchEvent(ev);
    }
}
