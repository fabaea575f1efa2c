/*
 * Static toast helpers: short toasts centred on screen, and a long toast that is cut off after a
 * chosen time.
 */
package app.order.ui.uikit;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {
    public static void showToast(Context context, Object msg) {
        // msg may be any object and is shown through toString, so a null msg throws a
        // NullPointerException.
        Toast toast = Toast.makeText(context.getApplicationContext(),
                msg.toString(), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showToastRes(Context context, int resId) {
        Toast toast = Toast.makeText(context.getApplicationContext(), resId,
                Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * @param showMills
     *            toast显示的时间长度
     */
    public static void showToastDelayed(Activity activity, String msg,
            long showMills) {
        // Posted to the UI thread so the toast and its cancel Handler are created there. showMills
        // can only shorten the long toast, since nothing shows it again.
        activity.runOnUiThread(new DelayedToastRunnable(activity, msg, showMills));
    }
}
