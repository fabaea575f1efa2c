/*
 * Status codes 1 to 3; these differ from PostMessageTypes, where BlackList is 7 and DisableSendMsg
 * is 6.
 */
package va.dish.enums;

public enum UserStatusTypes {

	Normal(1), BlackList(2), DisableSendMsg(3);

	private int _value;

	UserStatusTypes(int val) {
		_value = val;
	}

	public int getValue() {
		return _value;
	}

	public String toString() {
		return String.valueOf(_value);
	}

}
