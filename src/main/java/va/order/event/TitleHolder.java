/*
 * Wraps one string, stored in the text field and passed in at construction.
 */
package va.order.event;

public class TitleHolder {

	public String text;

	public TitleHolder(String text) {
		super();
		this.text = text;
	}
}
