/*
 * Pairs a UUID key with a long time value, both set at construction.
 */
package va.order.event;

import java.util.UUID;

public class KeyStamp {

	public UUID key;
	public long time;

	public KeyStamp(UUID key, long stamp) {
		super();
		this.key = key;
		this.time = stamp;
	}
}
