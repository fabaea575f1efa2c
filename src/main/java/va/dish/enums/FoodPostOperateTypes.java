/*
 * Operation codes 1 to 6, each its ordinal plus one; toString returns the code text, so
 * CreateFoodPost prints "1".
 */
package va.dish.enums;

public enum FoodPostOperateTypes {
	CreateFoodPost(1), Praise(2), Reward(3), Collection(4), Share(5),Comment(6);

	private int _value;

	FoodPostOperateTypes(int val) {
		_value = val;
	}

	public int getValue() {
		return _value;
	}

	public String toString() {
		return String.valueOf(_value);
	}
}
