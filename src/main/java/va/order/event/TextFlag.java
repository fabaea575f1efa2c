/*
 * Pairs a text string with a boolean flag, both set at construction.
 */
package va.order.event;

public class TextFlag {
	public String text;
	public boolean flag;

	public TextFlag(String text, boolean flag) {
		super();
		this.text = text;
		this.flag = flag;
	}

}
