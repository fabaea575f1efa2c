/*
 * Reply carrying the payment modes on offer and one payload per channel (an Alipay order string, a
 * WeChat pay object and a UnionPay order string). It also gives the first preorder id, the amount
 * still to be paid and the balances; the constructor sets message type 1709.
 */
package va.dish.mesage;

import java.util.List;
import java.util.UUID;

import va.dish.procimg.VAClientWechatPay;
import va.dish.procimg.VAPayMode;

public class VAClientPayDifferenceResponse extends VANetworkMessageEx {
	public UUID orderId;//其他支付方式的OrderID
	public List<VAPayMode> payModeList;//支付方式列表
	public String alipayOrder;//支付宝XML订单内容
	public VAClientWechatPay  ClientWechatPay;//微信支付
	public String unionpayOrder;//银联支付方式内容
	public long preOrderId;//单个或多个的预定单号第一个单号
	public double serverStillNeedPaySum;//		最后一次预定单还需要支付的总金额
	public double rationBalance;//	微信支付结果查询包含微信代金券余额
	public double executedRedEnvelopeAmount;//	微信支付结果查询包含红包支付金额
	
	public VAClientPayDifferenceResponse(){
		type = 1709;
	}
	
}
