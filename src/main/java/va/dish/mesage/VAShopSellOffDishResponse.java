/*
 * Carries a shop's ordering data for the client: sold-out ingredient and dish ids, praise counts,
 * sundry groups, the user's VIP info, menu, packages, coupons, contact and coordinates,
 * recommended dish ids, balance and red-envelope amount. The constructor only sets type 1074.
 */
package va.dish.mesage;

import java.io.Serializable;
import java.util.List;

import va.dish.procimg.DishPraiseInfo;
import va.dish.procimg.OrderPaymentCouponDetail;
import va.dish.procimg.VAMenuForApp;
import va.dish.procimg.VAPayMode;
import va.dish.procimg.VAShopVipInfo;
import va.dish.procimg.VASundryInfo;

/**
 * Declares Serializable without a serialVersionUID, so Java derives the id from the class
 * structure, and adding or removing fields changes it.
 */
public class VAShopSellOffDishResponse extends VANetworkMessageEx implements Serializable {
    public List<Integer> dishIngredientsSellOff; // 售罄食材id集合
    public List<Integer> dishsSellOff; // 售罄菜品id集合
	public List<DishPraiseInfo> dishPraiseNumList;//好评数据
	public List<VASundryInfo> sundryInfo;// 杂交易分组
	public VAShopVipInfo userVipInfo;// 用户Vip等级信息
    public List<VAMenuForApp> menuList; // 商品列表
    public List<VAPayMode> payModeList; // 套餐列表
    public List<OrderPaymentCouponDetail> couponDetails;
    public boolean isUsedThirdPay;
    public boolean isHaveUnusedCoupon;
    public String shopTelephone; // 商店电话
    public String shopAddress; // 商店地址
    public double latitude;
    public double longitude;
    public List<Integer> recommendedDishList;
    public double rationBalance;// 套餐余额
    public double executedRedEnvelopeAmount;
    public int defaultPayment;
    public VAShopSellOffDishResponse() {
        type = 1074;
    }
}
