/*
 * Request message of type 125401 carrying desk, coupon, pre-order and shop identifiers with the
 * amounts still to pay.
 */
package va.dish.mesage;

/**
 * 充值直接支付请求。
 */
public class ClientRechargeDirectPaymentRequest extends VANetworkMessageEx {

    public ClientRechargeDirectPaymentRequest() {
        this.type = 125401;
    }

    public String deskNumber;

    public int couponType;

    public long couponId;

    public long preOrderId;

    public int shopId;

    public  double clientStillNeedPaySum;

    public int preOrderPayMode;

    public int rechargeActivityId;

    /**
     * 支付金额
     */
    public double payAmount;
}
