package va.dish.procimg;

/**
 * Any code using ordinal() depends on this declaration order.
 */
public enum PreorderItemState {
	/** 未付款订单 */
	NotPay,

	/** 未使用订单 */
	NotUse,
	
	/** 已使用订单 */
	AlreadyUse,
	
	/** 已退款订单 */
	AlreadyRefund,
	
	/** 退款处理中订单 */
	RefundProcess,
}
