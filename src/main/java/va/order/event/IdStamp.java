/*
 * Pairs a UUID with a long time value; the constructor takes them as id and stamp.
 */
package va.order.event;

import java.util.UUID;

public class IdStamp {

	public UUID uuid;
	public long time;

	public IdStamp(UUID id, long stamp) {
		super();
		this.uuid = id;
		this.time = stamp;
	}
}
