/*
 * Praise outcome codes are NoFoodPost 1 and Praise 2; toString returns the code as text.
 */
package va.dish.enums;

public enum FoodPostPraiseResult {
	NoFoodPost(1), Praise(2);

	private int _value;

	FoodPostPraiseResult(int val) {
		_value = val;
	}

	public int getValue() {
		return _value;
	}

	public String toString() {
		return String.valueOf(_value);
	}
}
