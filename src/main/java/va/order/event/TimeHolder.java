/*
 * Carries one long time value, set at construction and publicly mutable.
 */
package va.order.event;

public class TimeHolder {

	public long time;

	public TimeHolder(long time) {
		super();
		this.time = time;
	}
}
