/*
 * Praised is code 1 and UnPraised is code 2; toString returns the code as text.
 */
package va.dish.enums;

public enum PraiseStates {
	Praised(1), UnPraised(2);

	private int _value;

	PraiseStates(int val) {
		_value = val;
	}

	public int getValue() {
		return _value;
	}

	public String toString() {
		return String.valueOf(_value);
	}
}
