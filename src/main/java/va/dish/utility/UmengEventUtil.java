package va.dish.utility;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Counts a user action in Umeng analytics.
 */
public class UmengEventUtil {

    public static void umengEvent(Context context, String eventId, String label) {
        // The label is counted as a sub-value under eventId.
        MobclickAgent.onEvent(context, eventId, label);
    }
}
