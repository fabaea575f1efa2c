/*
 * User and System carry codes 1 and 2; toString returns the code as text.
 */
package va.dish.enums;

public enum MessageTypes {
	User(1), System(2);

	private int _value;

	MessageTypes(int vlue) {
		_value = vlue;
	}

	public int getValue() {
		return _value;
	}

	public String toString() {
		return String.valueOf(_value);
	}
}
