/*
 * Pairs a UUID with a long time value passed in as stamp.
 */
package va.order.event;

import java.util.UUID;

public class UuidStamp {

	public UUID uuid;
	public long time;

	public UuidStamp(UUID uuid, long stamp) {
		super();
		this.uuid = uuid;
		this.time = stamp;
	}
}
