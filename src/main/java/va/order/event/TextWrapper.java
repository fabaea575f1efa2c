/*
 * Wraps one string set at construction and exposes it read-only through getText.
 */
package va.order.event;

public class TextWrapper {
	private String text;

	public String getText() {
		return text;
	}

	public TextWrapper(String text) {
		super();
		this.text = text;
	}
}
