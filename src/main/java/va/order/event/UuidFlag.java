/*
 * Pairs a UUID with a boolean flag, both set at construction.
 */
package va.order.event;

import java.util.UUID;

public class UuidFlag {

	public UUID uuid;
	public boolean flag;

	public UuidFlag(UUID uuid, boolean flag) {
		super();
		this.uuid = uuid;
		this.flag = flag;
	}
}
