/*
 * Task codes 1 to 9, each its ordinal plus one; toString returns the code text, so Share gives
 * "9".
 */
package va.dish.enums;

public enum NewUserTaskTypes {
	Praise(1), Reward(2), Comment(3), Collection(4), BigReward(5), FoodPost(
			6), UserInfo(7), Order(8), Share(9);

	private int _value;

	NewUserTaskTypes(int val) {
		_value = val;
	}

	public int getValue() {
		return _value;
	}

	public String toString() {
		return String.valueOf(_value);
	}
}
