/*
 * ById is code 1 and ByUser is code 2; toString returns the code as text.
 */
package va.dish.enums;

public enum MessagesUpdateTypes {
	ById(1), ByUser(2);

	private int _value;

	MessagesUpdateTypes(int vlue) {
		_value = vlue;
	}

	public int getValue() {
		return _value;
	}

	public String toString() {
		return String.valueOf(_value);
	}
}
