/*
 * Marker class with no state, so its type is its only content.
 */
package va.order.event;

public class SignalZeta { 

	public SignalZeta() {
		super();
	}
}
