/*
 * Reward outcome codes 1 to 5, each its ordinal plus one; toString returns the code text, so
 * NotImplementedPayWay prints "5".
 */
package va.dish.enums;

public enum FoodpostRewardResult {

	NoFoodPost(1), NoEnoughFoodStamp(2), NoPayMode(3), WaitThirdPay(4), NotImplementedPayWay(
			5);

	private int _value;

	FoodpostRewardResult(int val) {
		_value = val;
	}

	public int getValue() {
		return _value;
	}

	public String toString() {
		return String.valueOf(_value);
	}
}
