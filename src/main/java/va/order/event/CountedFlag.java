/*
 * Carries a time value, an integer count and a boolean flag together.
 */
package va.order.event;

public class CountedFlag {
	public long time;
	public int count;
	public boolean flag;

	public CountedFlag(long time, int count, boolean flag) {
		super();
		this.time = time;
		this.count = count;
		this.flag = flag;
	}
}
