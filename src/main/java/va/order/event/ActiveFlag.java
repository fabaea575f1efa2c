/*
 * Carries a single boolean flag, set at construction and publicly mutable.
 */
package va.order.event;

public class ActiveFlag {

	public boolean flag;

	public ActiveFlag(boolean flag) {
		super();
		this.flag = flag;
	}
}
