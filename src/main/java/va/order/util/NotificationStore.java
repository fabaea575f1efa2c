/*
 * Lazily created, synchronized singleton around the system NotificationManager, fetched from the
 * application context; clearAllNotifications cancels every notification this app has posted.
 */
package va.order.util;

import android.app.NotificationManager;
import android.content.Context;

/**
 * The notifications the app has shown.
 */
public class NotificationStore {
    private static NotificationStore instance;
    private final NotificationManager manager;

    private NotificationStore(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static synchronized NotificationStore getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationStore(context.getApplicationContext());
        }
        return instance;
    }

    public void clearAllNotifications() {
        manager.cancelAll();
    }
}
