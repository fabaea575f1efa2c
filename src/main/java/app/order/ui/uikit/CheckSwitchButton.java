package app.order.ui.uikit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * On/off switch shown as a check box.
 */
public class CheckSwitchButton extends CheckBox {

    /**
     * Only the XML constructor exists, so the switch is built by inflation.
     */
    public CheckSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
