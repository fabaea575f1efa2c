/*
 * Marker class without fields, so only its type carries any meaning.
 */
package va.order.event;

public class SignalDelta {

	public SignalDelta() {
		super();
	}
}
