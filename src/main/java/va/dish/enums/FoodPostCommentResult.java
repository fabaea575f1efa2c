/*
 * Single constant NoFoodPost with code 1; toString returns "1" rather than the name.
 */
package va.dish.enums;

public enum FoodPostCommentResult {
	NoFoodPost(1);

	private int _value;

	FoodPostCommentResult(int val) {
		_value = val;
	}

	public int getValue() {
		return _value;
	}

	public String toString() {
		return String.valueOf(_value);
	}
}
