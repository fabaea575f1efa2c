/*
 * Attention and Fans carry codes 1 and 2; toString returns that code as text, not the constant
 * name.
 */
package va.dish.enums;

public enum AttentionTypes {
	Attention(1), Fans(2);
	private int _value;

	AttentionTypes(int val) {
		_value = val;
	}

	public int getValue() {
		return _value;
	}

	public String toString() {
		return String.valueOf(_value);
	}
}
