package va.dish.utility;

/**
 * Tells a second tap that follows the first within half a second, so it can be ignored.
 */
public class DoubleClickUtil {
    private static final long INTERVAL = 500;
    private static long lastClickTime;
    private static int lastId;

    public static boolean isFastDoubleClick() {
        // Every caller of this form shares id 0, so taps on different views using it count as one
        // view.
        return isFastDoubleClick(0);
    }

    /** True when the same view was tapped less than half a second ago. */
    public static synchronized boolean isFastDoubleClick(int id) {
        long now = System.currentTimeMillis();
        boolean fast = id == lastId && now - lastClickTime < INTERVAL;
        // A fast tap also moves the time forward. Taps every 400 ms therefore all count as fast,
        // however long the run lasts.
        lastClickTime = now;
        lastId = id;
        return fast;
    }
}
