/*
 * Carries one long duration value, set at construction.
 */
package va.order.event;

public class DurationHolder {

	public long duration;

	public DurationHolder(long duration) {
		super();
		this.duration = duration;
	}

}
