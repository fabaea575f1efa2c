/*
 * Marker class with no fields, so only its type carries meaning.
 */
package va.order.event;

public class SignalBeta {

	public SignalBeta() {
		super();
	}

}
