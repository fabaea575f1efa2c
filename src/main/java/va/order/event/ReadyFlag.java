/*
 * Holds a single boolean flag, set at construction and publicly mutable.
 */
package va.order.event;

public class ReadyFlag {

	public boolean flag;

	public ReadyFlag(boolean flag) {
		super();
		this.flag = flag;
	}

}
