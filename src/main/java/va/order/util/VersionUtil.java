/*
 * True on API level 11 (Honeycomb) or later.
 */
package va.order.util;

import android.os.Build;

public class VersionUtil {

    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
}
