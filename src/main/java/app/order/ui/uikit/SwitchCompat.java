package app.order.ui.uikit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * Switch whose thumb position (0 off, 1 on) is driven by SwitchThumbAnimation.
 */
public class SwitchCompat extends CompoundButton {

    float thumbPosition;

    public SwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 0 is off and 1 is on. The invalidate draws the new thumb place on the next frame.
     */
    void setThumbPosition(float position) {
        thumbPosition = position;
        invalidate();
    }
}
