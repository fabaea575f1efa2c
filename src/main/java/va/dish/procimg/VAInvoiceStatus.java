/*
 * Invoice actions with fixed numeric codes 1 to 3.
 */
package va.dish.procimg;

/**
 * VAInvoiceStatus.java select-选中;delete-删除；add-添加
 */
public enum VAInvoiceStatus {
	SELECT(1), DELETE(2), ADD(3);

	private int _value;

	private VAInvoiceStatus(int value) {
		this._value = value;
	}

	public int getValue() {
		return this._value;
	}

	/**
	 * Returns the numeric code, so DELETE prints "2" rather than its name.
	 */
	public String toString() {
		return String.valueOf(_value);
	}

}
