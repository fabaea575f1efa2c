/*
 * Carries a time value, a UUID and a boolean flag, all set together at construction.
 */
package va.order.event;

import java.util.UUID;

public class FlaggedStamp {

	public long time;
	public UUID uuid;
	public boolean flag;

	public FlaggedStamp(long time, UUID uuid, boolean flag) {
		super();
		this.time = time;
		this.uuid = uuid;
		this.flag = flag;
	}

}
