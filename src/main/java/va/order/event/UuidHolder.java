/*
 * Wraps one UUID; a null argument is replaced with a fixed default UUID, so the constructor never
 * stores null.
 */
package va.order.event;

import java.util.UUID;

public class UuidHolder {

	public UUID uuid;

	public UuidHolder(UUID uuid) {
		super();
		this.uuid = (uuid == null ? UUID
				.fromString("00000000-0000-0000-0000-000000000000") : uuid);
	}
}
