/*
 * Carries one integer count, set at construction and publicly mutable.
 */
package va.order.event;

public class CountHolder {
	public int count;

	public CountHolder(int count) {
		super();
		this.count = count;
	}
}
