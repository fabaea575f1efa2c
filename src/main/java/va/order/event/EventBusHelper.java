/*
 * Lazily creates one shared greenrobot EventBus. post sends every event as sticky, so the latest
 * event of each type stays available to later subscribers.
 */
package va.order.event;

public class EventBusHelper {

	public static de.greenrobot.event.EventBus bus = null;

	public static de.greenrobot.event.EventBus getBus() {
		if (bus == null) {
			bus = new de.greenrobot.event.EventBus();
		}
		return bus;
	}

	public static void post(Object object) {
		getBus().postSticky(object);
	}

	public static boolean isSubscribed(Object o) {
		// Clears any sticky event whose type is the checked object's own class before reporting
		// whether that object is registered.
		getBus().removeStickyEvent(o.getClass());
		return getBus().isRegistered(o);
	}
}
