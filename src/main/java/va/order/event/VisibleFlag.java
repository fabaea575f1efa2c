/*
 * Carries a single boolean flag, set at construction and publicly mutable.
 */
package va.order.event;

public class VisibleFlag {

	public boolean flag;

	public VisibleFlag(boolean flag) {
		super();
		this.flag = flag;
	}

}
