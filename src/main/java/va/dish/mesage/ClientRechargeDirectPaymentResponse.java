/*
 * Holds the server's reply to a direct recharge payment: the processed recharge activities, Alipay
 * and UnionPay order numbers, WeChat payment data, coupon and red-envelope results, the amount
 * still to pay, the offered pay modes or a reason payment is disabled, and the stored balance. All
 * state sits in public fields, so callers may use them directly or through the getter and setter
 * pairs, which only read or assign without checks.
 */
package va.dish.mesage;

import java.io.Serializable;
import java.util.List;

import va.dish.procimg.OrderPaymentCouponDetail;
import va.dish.procimg.RechargeActivitiesInfo;
import va.dish.procimg.VAClientWechatPay;
import va.dish.procimg.VAPayMode;

/**
 * Being Serializable as well as a network message, Java serialization writes every non-transient
 * field, including the lists, so their element types must be serializable or writing throws
 * NotSerializableException.
 */
public class ClientRechargeDirectPaymentResponse extends
        VANetworkMessageEx implements Serializable {

    /**
     * 优惠活动经处理后的集合
     */
    public List<RechargeActivitiesInfo> rechargeActivityList;

    public String urlToContinuePayment;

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
     * 预付单支付 , 服务器存储充值的余额 , 给 客户端使用
     */
    public double rationBalance;

    public String serviceUrl;

    /**
     * Sets the inherited type code to 125501 at construction. The other recharge messages here use
     * 125201 and 125301.
     */
    public ClientRechargeDirectPaymentResponse() {
        type = 125501;
    }

    public List<RechargeActivitiesInfo> getRechargeActivityList() {
        return rechargeActivityList;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through this
     * response.
     */
    public void setRechargeActivityList(List<RechargeActivitiesInfo> rechargeActivityList) {
        this.rechargeActivityList = rechargeActivityList;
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
     * The parameter is lowercase and the field capitalized, so this plain assignment writes the
     * field. Renaming the parameter to ClientWechatPay would make it assign to itself and leave
     * the field unchanged.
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

    public double getRationBalance() {
        return rationBalance;
    }

    public void setRationBalance(double rationBalance) {
        this.rationBalance = rationBalance;
    }


    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }
}
