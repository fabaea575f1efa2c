/*
 * Reward tiers with sparse codes 0, 1, 10, 20 and 30, so from SmallReward on the code differs from
 * the ordinal (2 against 10).
 */
package va.dish.enums;

public enum RewardStatus {

	NormalReward(0),
	litterReward(1),	
	SmallReward(10),
	MiddleReward(20),
	BigReward(30);

	private int _value;

	RewardStatus(int val) {
		_value = val;
	}

	public int getValue() {
		return _value;
	}

	public String toString() {
		return String.valueOf(_value);
	}
}
