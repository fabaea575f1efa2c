/*
 * Sign codes 0 to 6 equal each constant's ordinal; toString returns the code text, so Ratio prints
 * "6".
 */
package va.dish.enums;

public enum SignTypes {

	None(0),
	Shop(1), 
	Dish(2), 
	Price(3), 
	Other(4), 
	Taste(5), 
	Ratio(6);

	private int _value;

	SignTypes(int val) {
		_value = val;
	}

	public int getValue() {
		return _value;
	}

	public String toString() {
		return String.valueOf(_value);
	}
}
