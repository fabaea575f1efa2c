/*
 * Collection outcome codes are NoFoodPost 1 and Collection 2; toString returns the code as a
 * string.
 */
package va.dish.enums;

public enum FoodPostCollectionResult {
	NoFoodPost(1), Collection(2);

	private int _value;

	FoodPostCollectionResult(int val) {
		_value = val;
	}

	public int getValue() {
		return _value;
	}

	public String toString() {
		return String.valueOf(_value);
	}
}
