/*
 * Reply of type 1251 offering several payment payloads side by side: a continue-payment URL,
 * Alipay and UnionPay order strings, a WeChat pay object and a list of VAPayMode entries.
 */
package va.dish.mesage;

import java.util.List;

import va.dish.procimg.VAClientWechatPay;
import va.dish.procimg.VAPayMode;

/**
 * 进入个人中心获取充值订单返回
 */
public class ClientPersonCenterRechargeResponse extends VANetworkMessageEx {

    public ClientPersonCenterRechargeResponse() {
        this.type = 1251;
    }

    /**
     * 充值付款网址
     */
    public String urlToContinuePayment;

    /**
     * 支付宝支付订单
     */
    public String alipayOrder;

    /**
     * 微信支付订单
     */
    public VAClientWechatPay ClientWechatPay;

    public String unionpayOrder;

    public List<VAPayMode> payModeList;
}
