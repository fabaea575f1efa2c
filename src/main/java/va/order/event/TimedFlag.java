/*
 * Pairs a long time value with a boolean flag, both set together at construction.
 */
package va.order.event;

public class TimedFlag {
	public long time;
	public boolean flag;

	public TimedFlag(long time, boolean flag) {
		super();
		this.time = time;
		this.flag = flag;
	}
}
