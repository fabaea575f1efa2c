/*
 * Pairs a name string with an integer count, both set at construction.
 */
package va.order.event;

public class NameCountHolder {

	public String name;
	public int count;

	public NameCountHolder(String name, int count) {
		super();
		this.name = name;
		this.count = count;
	}

}
