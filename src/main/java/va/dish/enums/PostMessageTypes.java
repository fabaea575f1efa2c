/*
 * Message codes 0 to 10 equal each constant's ordinal, so Reward is 10; BlackList here is 7, not
 * the 2 used by UserStatusTypes.
 */
package va.dish.enums;

public enum PostMessageTypes {
	System(0), Praise(1), Comment(2), Collection(3), Attention(4), CancelAttention(
			5), DisableSendMsg(6), BlackList(7), Delete(8), NoDefine(9), Reward(
			10);

	private int _value;

	PostMessageTypes(int vlue) {
		_value = vlue;
	}

	public int getValue() {
		return _value;
	}

	public String toString() {
		return String.valueOf(_value);
	}
}
