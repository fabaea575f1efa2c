/*
 * Holds the server's answer to a recharge payment order. It has every field of the direct-payment
 * response, plus two server-side sums and the saved order's UUID. Each getter and setter pair only
 * reads or assigns its public field, with no checks.
 */
package va.dish.mesage;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

import va.dish.procimg.OrderPaymentCouponDetail;
import va.dish.procimg.RechargeActivitiesInfo;
import va.dish.procimg.VAClientWechatPay;
import va.dish.procimg.VAPayMode;

/**
 * As a Serializable type, every list element type must be serializable too, and UUID already is. A
 * non-serializable element makes writing the object throw NotSerializableException.
 */
public class ClientRechargePaymentOrderResponse extends
		VANetworkMessageEx implements Serializable {
	
	/**
	 * 充值服务费金额
	 */
	public double serverCalculatedSum;
	/**
	 * 充值服务费，表面上是充值服务费，其实不固定，还有可能为其它
	 */
	public double serverUxianPriceSum;
	
	public String urlToContinuePayment;
	
	/**
	 * 服务端储存成功的订单号
	 */
	public UUID orderId;
	
	/**
	 * 支付宝支付使用的订单号
	 */
	public String alipayOrder;
	
	/**
	 * 银联支付使用的订单号
	 */
	public String unionpayOrder;
	/**
	 * 预付单ID
	 */
	public long preOrderId;
	
	/**
	 * 微信支付
	 */
	public VAClientWechatPay ClientWechatPay;
	
	/**
	 * 优惠券详情
	 */
	public List<OrderPaymentCouponDetail> couponDetails;
	
	/**
	 * 红包
	 */
	public double executedRedEnvelopeAmount;
	
	/**
	 * 是否使用了红包
	 */
	public boolean isUsedRedEnvelopeToday;
	
	/**
	 * 服务端计算出的应该得到个人余额支付的金额
	 */
	public double serverStillNeedPaySum;
	
	/**
	 * 如果禁用了支付,就填此处
	 */
	public String notPaymentReason;
	
	/**
	 * 支付方式数组
	 */
	public List<VAPayMode> payModeList;
	
	/**
	 * 优惠活动经处理后的集合
	 */
	public List<RechargeActivitiesInfo> rechargeActivityList;
	
	/**
	 * 预付单支付 , 服务器存储充值的余额 , 给 客户端使用
	 */
	public double rationBalance;
	
	public String serviceUrl;

	public double getServerCalculatedSum() {
		return serverCalculatedSum;
	}

	public void setServerCalculatedSum(double serverCalculatedSum) {
		this.serverCalculatedSum = serverCalculatedSum;
	}

	public double getServerUxianPriceSum() {
		return serverUxianPriceSum;
	}

	public void setServerUxianPriceSum(double serverUxianPriceSum) {
		this.serverUxianPriceSum = serverUxianPriceSum;
	}

	public String getServiceUrl() {
		return serviceUrl;
	}

	public void setServiceUrl(String serviceUrl) {
		this.serviceUrl = serviceUrl;
	}
	
	public String getUrlToContinuePayment() {
		return urlToContinuePayment;
	}

	public void setUrlToContinuePayment(String urlToContinuePayment) {
		this.urlToContinuePayment = urlToContinuePayment;
	}
	public String getAlipayOrder() {
		return alipayOrder;
	}

	public void setAlipayOrder(String alipayOrder) {
		this.alipayOrder = alipayOrder;
	}

	public String getUnionpayOrder() {
		return unionpayOrder;
	}

	public void setUnionpayOrder(String unionpayOrder) {
		this.unionpayOrder = unionpayOrder;
	}

	public long getPreOrderId() {
		return preOrderId;
	}

	public void setPreOrderId(long preOrderId) {
		this.preOrderId = preOrderId;
	}

	public VAClientWechatPay getClientWechatPay() {
		return ClientWechatPay;
	}

	/**
	 * Writes the capitalized field without this, which works only because the parameter name
	 * differs in case.
	 */
	public void setClientWechatPay(VAClientWechatPay clientWechatPay) {
		ClientWechatPay = clientWechatPay;
	}

	public String getNotPaymentReason() {
		return notPaymentReason;
	}

	public void setNotPaymentReason(String notPaymentReason) {
		this.notPaymentReason = notPaymentReason;
	}

	public List<VAPayMode> getPayModeList() {
		return payModeList;
	}

	public void setPayModeList(List<VAPayMode> payModeList) {
		this.payModeList = payModeList;
	}

	public List<RechargeActivitiesInfo> getRechargeActivityList() {
		return rechargeActivityList;
	}

	public void setRechargeActivityList(List<RechargeActivitiesInfo> rechargeActivityList) {
		this.rechargeActivityList = rechargeActivityList;
	}

	public double getRationBalance() {
		return rationBalance;
	}

	public void setRationBalance(double rationBalance) {
		this.rationBalance = rationBalance;
	}

	/**
	 * Setting the inherited type code to 125301 is the only work done here, so every other field
	 * starts at the Java default: null, 0 or false.
	 */
	public ClientRechargePaymentOrderResponse() {
		type = 125301;
	}

}
