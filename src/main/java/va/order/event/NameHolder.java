/*
 * Wraps a single name string passed in at construction.
 */
package va.order.event;

public class NameHolder {

	public String name;

	public NameHolder(String name) {
		super();
		this.name = name;
	}

}
