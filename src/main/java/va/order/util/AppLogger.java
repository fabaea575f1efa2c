/*
 * Static wrappers over android.util.Log at the debug, warning and error levels; logError takes any
 * object and logs null as "null".
 */
package va.order.util;

import android.util.Log;

/**
 * The app's log, under the tag VAINFO.
 */
public class AppLogger {
    private static final String TAG = "VAINFO";

    public static void logMessage(String message) {
        Log.d(TAG, message);
    }

    public static void logWarn(String message) {
        Log.w(TAG, message);
    }

    public static void logError(Object message) {
        Log.e(TAG, String.valueOf(message));
    }
}
