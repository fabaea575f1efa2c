/*
 * Pairs a boolean flag with a UUID, both set at construction.
 */
package va.order.event;

import java.util.UUID;

public class FlagUuid {

	public boolean flag;
	public UUID uuid;

	public FlagUuid(boolean flag, UUID uuid) {
		super();
		this.flag = flag;
		this.uuid = uuid;
	}
}
