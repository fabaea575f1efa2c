/*
 * Thin static wrappers over View, TextView and ViewTreeObserver calls; setDrawable and
 * setBackground both only set the view's background.
 */
package va.order.util;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

public class ViewUtil {

    public static void setDrawable(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    /** Puts the arrow at the right of the text, at its own size. */
    public static void setIndicatorDrawable(TextView textView, Drawable drawable) {
        // Drawables passed to setCompoundDrawables draw only within their bounds, which start
        // empty, so without this line the arrow would have no size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    public static void removeOnGlobalLayoutListener(ViewTreeObserver observer, ViewTreeObserver.OnGlobalLayoutListener listener) {
        observer.removeOnGlobalLayoutListener(listener);
    }
}
