/*
 * Emptiness checks built on TextUtils.isEmpty, which treats both null and the zero-length string
 * as empty.
 */
package va.order.util;

import android.text.TextUtils;

public class StringUtils {

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }
}
