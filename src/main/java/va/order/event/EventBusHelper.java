package va.order.event;

/**
 * Holds one shared bus, created lazily on first use.
 */
public class EventBusHelper {

	public static de.greenrobot.a.d bus = null;

	public static de.greenrobot.a.d getBus() {
		// The null check is not synchronized, so it assumes the first call comes from a single
		// thread.
		if (bus == null) {
			bus = new de.greenrobot.a.d();
		}
		return bus;
	}

	/**
	 * Every post goes through the shared instance returned by getBus.
	 */
	public static void post(Object object) {
		getBus().e(object);
	}

	public static boolean isSubscribed(Object o) {
		getBus().c(o.getClass());
		return getBus().f(o);
	}
}
