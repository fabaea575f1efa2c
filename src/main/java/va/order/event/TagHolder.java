/*
 * Wraps a single tag string passed in at construction.
 */
package va.order.event;

public class TagHolder {

	public String tag;

	public TagHolder(String tag) {
		super();
		this.tag = tag;
	}

}
