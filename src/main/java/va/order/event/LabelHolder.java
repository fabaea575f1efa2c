/*
 * Wraps a single label string passed in at construction.
 */
package va.order.event;

public class LabelHolder {

	public String label;

	public LabelHolder(String label) {
		super();
		this.label = label;
	}

}
