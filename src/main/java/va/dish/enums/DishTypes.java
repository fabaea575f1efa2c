/*
 * Dish codes 0 to 2 equal each constant's ordinal; toString returns the code as text.
 */
package va.dish.enums;

public enum DishTypes {
	None(0),
	Good(1), 
	Bad(2);

	private int _value;

	DishTypes(int val) {
		_value = val;
	}

	public int getValue() {
		return _value;
	}

	public String toString() {
		return String.valueOf(_value);
	}
}
