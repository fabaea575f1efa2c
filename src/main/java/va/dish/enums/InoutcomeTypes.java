/*
 * Pay is code 1 and Income is code 2; toString returns the code as text.
 */
package va.dish.enums;

public enum InoutcomeTypes {

	Pay(1), Income(2);

	private int _value;

	InoutcomeTypes(int val) {
		_value = val;
	}

	public int getValue() {
		return _value;
	}

	public String toString() {
		return String.valueOf(_value);
	}
}
