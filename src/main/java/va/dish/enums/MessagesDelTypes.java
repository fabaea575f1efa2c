/*
 * DelById is code 1 and DelByUser is code 2; toString returns the code as text.
 */
package va.dish.enums;

public enum MessagesDelTypes {
	DelById(1), DelByUser(2);

	private int _value;

	MessagesDelTypes(int vlue) {
		_value = vlue;
	}

	public int getValue() {
		return _value;
	}

	public String toString() {
		return String.valueOf(_value);
	}
}
