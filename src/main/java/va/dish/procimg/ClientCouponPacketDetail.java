/*
 * One coupon: deductible amount, required spend, validity end as a double, status and its shop's
 * details.
 */
package va.dish.procimg;

/**
 * 礼包详情Ｍodel  尾部
 */
public class ClientCouponPacketDetail {
	 public long couponId;
	  public double couponDeductibleAmount;
	  public double couponRequirementMoney;
	  public double couponValidityEnd;
	  public int couponSatatus;
	  public String shopName;
	  public String shopLogoUrl;
	  public int shopId;
	  public int cityId;
}
