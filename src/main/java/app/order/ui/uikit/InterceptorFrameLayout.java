package app.order.ui.uikit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;

/**
 * Frame layout keeping the views it watches with a value each (viewMap) and those waiting to be
 * dropped (pendingViews).
 */
public class InterceptorFrameLayout extends FrameLayout {

    /**
     * View doesn't override equals, so keys match by instance. A view is in each map at most once.
     */
    final HashMap<View, Integer> viewMap = new HashMap<>();
    final HashMap<View, Integer> pendingViews = new HashMap<>();

    public InterceptorFrameLayout(Context context) {
        super(context);
    }

    public InterceptorFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptorFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
