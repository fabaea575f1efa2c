package va.dish.utility;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * dp, sp and px conversions, and the screen size in px. The forms without a Context use the
 * screen's own metrics.
 */
public class DensityUtil {

    public static int dip2px(float dp) {
        // Adding 0.5 rounds to the nearest pixel: 3 dp at density 1.5 is 4.5 + 0.5, giving 5.
        // Negative values round toward zero instead, so -3 dp gives -4.
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getWidth() {
        return metrics().widthPixels;
    }

    public static int getHeight() {
        return metrics().heightPixels;
    }

    private static DisplayMetrics metrics() {
        // These are the system's metrics, not the app's resources. They follow the device screen
        // and its current orientation.
        return Resources.getSystem().getDisplayMetrics();
    }
}
