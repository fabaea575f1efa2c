/*
 * Normal and Advert carry codes 1 and 2; toString yields the numeric code rather than the name.
 */
package va.dish.enums;

public enum FirstAdvertType {
	Normal(1),Advert(2);private int _value;

	FirstAdvertType(int val) {
		_value = val;
	}

	public int getValue() {
		return _value;
	}

	public String toString() {
		return String.valueOf(_value);
	}
}
