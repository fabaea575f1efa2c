/*
 * Coupon record with the same fields as ClientCouponPacketDetail plus a coupon time,
 * claimable-packet ID and usage prompt; neither class extends the other.
 */
package va.dish.procimg;

/**
 * 礼包详情Ｍodel  尾部
 */
public class ClientHistoryCouponPacketDetail {
	  public long couponId;
	  public double couponDeductibleAmount;
	  public double couponRequirementMoney;
	  public double couponValidityEnd;
	  public int couponSatatus;
	  public String shopName;
	  public String shopLogoUrl;
	  public int shopId;
	  public int cityId;
	  public double couponTime ;
	  public int  couponGetDetailId;//可领礼包ID
	  public String usePrompt;//使用提示
}
