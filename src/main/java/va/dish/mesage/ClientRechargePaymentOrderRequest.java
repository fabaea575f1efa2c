/*
 * Holds the client's request to pay a recharge or prepaid order: the shop, the chosen recharge
 * activity, coupon, pay mode, sundry charges and the sums the client worked out itself, plus an
 * optional order in JSON. Fields are public and the accessors only read or assign them.
 */
package va.dish.mesage;

import java.util.List;

import va.dish.procimg.VASundryInfo;

public class ClientRechargePaymentOrderRequest extends VANetworkMessageEx {

    // 支持预付单支付, 支付需要的json值
    public String orderInJson;
    public int rechargeActivityId;

    public int shopId;
    /**
     * 客户端计算出的总金额
     */
    public double clientCalculatedSum;
    /**
     * 未显示的零售价
     */
    public double clientUxianPriceSum;
    /**
     * 预付订单ID
     */
    public long preOrderId;
    public int isAddbyList; //如果不是从我的订单里进来 则为0，即单独为某个订单支付

    /**
     * 优惠券ID
     */

    public long couponId;
    /**
     * 优惠券类型
     */

    public int couponType;

    public int preOrderPayMode;

    /**
     * 预付单的 杂费列表
     */
    public List<VASundryInfo> sundryList;

    public double clientStillNeedPaySum;// 客户端计算需要给微信支付回调时使用 , 即 充值总金额 - balance

    /**
     * Sets the inherited type code to 125201 at construction, so every new request carries it
     * before any field is filled.
     */
    public ClientRechargePaymentOrderRequest() {
        type = 125201;
    }

    public String getOrderInJson() {
        return orderInJson;
    }

    public void setOrderInJson(String orderInJson) {
        this.orderInJson = orderInJson;
    }

    public int getRechargeActivityId() {
        return rechargeActivityId;
    }

    public void setRechargeActivityId(int rechargeActivityId) {
        this.rechargeActivityId = rechargeActivityId;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public double getClientCalculatedSum() {
        return clientCalculatedSum;
    }

    public void setClientCalculatedSum(double clientCalculatedSum) {
        this.clientCalculatedSum = clientCalculatedSum;
    }

    public double getClientUxianPriceSum() {
        return clientUxianPriceSum;
    }

    public void setClientUxianPriceSum(double clientUxianPriceSum) {
        this.clientUxianPriceSum = clientUxianPriceSum;
    }

    public long getPreOrderId() {
        return preOrderId;
    }

    public void setPreOrderId(long preOrderId) {
        this.preOrderId = preOrderId;
    }

    public int getIsAddbyList() {
        return isAddbyList;
    }

    public void setIsAddbyList(int isAddbyList) {
        this.isAddbyList = isAddbyList;
    }


    public List<VASundryInfo> getSundryList() {
        return sundryList;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so edits to that list after setting
     * still change what this request holds.
     */
    public void setSundryList(List<VASundryInfo> sundryList) {
        this.sundryList = sundryList;
    }

    public int getPreOrderPayMode() {
        return preOrderPayMode;
    }

    public void setPreOrderPayMode(int preOrderPayMode) {
        this.preOrderPayMode = preOrderPayMode;
    }

}
