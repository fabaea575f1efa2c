/*
 * Empty marker class whose type alone is the information it carries.
 */
package va.order.event;

public class SignalIota {

	public SignalIota() {
		super();
	}

}
