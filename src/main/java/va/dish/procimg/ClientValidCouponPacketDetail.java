/*
 * Same field set as ClientHistoryCouponPacketDetail in a different order; it is a separate class,
 * so each needs its own changes.
 */
package va.dish.procimg;

/**
 * 礼包详情Ｍodel  尾部
 */
public class ClientValidCouponPacketDetail {
	  public long couponId;
	  public double couponDeductibleAmount;
	  public double couponRequirementMoney;
	  public double couponValidityEnd;
	  public double couponTime;
	  public int couponSatatus;
	  public String shopName;
	  public String shopLogoUrl;
	  public int shopId;
	  public int cityId;
	  public int  couponGetDetailId;//可领礼包ID
	  public String usePrompt;	//使用提示
}
