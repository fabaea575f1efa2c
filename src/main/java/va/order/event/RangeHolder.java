/*
 * Carries a min and a max integer, stored exactly as they are passed in.
 */
package va.order.event;

public class RangeHolder {

	public int min;
	public int max;

	public RangeHolder(int min, int max) {
		super();
		this.min = min;
		this.max = max;
	}

}
