/*
 * Codes skip 2, so code and ordinal part ways from UnionPay onward: UnionPay has ordinal 2 but
 * code 3, and FoodStamp ordinal 4 but code 5.
 */
package va.dish.enums;

//支付方式。
//1=AliPay，3=UnionPay，4=Wechat，5=FoodStamp

public enum Payments {

	NoPayMode(0),
	AliPay(1),
	UnionPay(3),
	WeChat(4),
	FoodStamp(5);

	private int _value;

	Payments(int val) {
		_value = val;
	}

	public int getValue() {
		return _value;
	}

	public String toString() {
		return String.valueOf(_value);
	}

}
