/*
 * Holds one string in a private field set by the constructor.
 */
package va.order.event;

public class TextHolder {

	private String text;

	public TextHolder(String text) {
		this.text = text;
	}

}
