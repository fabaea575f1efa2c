/*
 * Request message of type 1250, beside ClientPersonCenterRechargeResponse's type 1251, carrying
 * the recharge order, pay mode and activity IDs.
 */
package va.dish.mesage;

/**
 * 进入个人中心获取充值订单参数接口。
 */
public class ClientPersonCenterRechargeRequest extends VANetworkMessageEx {

    public ClientPersonCenterRechargeRequest() {
        this.type = 1250;
    }

    /**
     * 充值订单ID
     */
    public long rechargeOrderId;

    /**
     * 充值付款方式
     */
    public int payMode;

    /**
     * 充值活动ID
     */
    public int rechargeActivityId;
}
