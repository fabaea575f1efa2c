/*
 * Serializable payment coupon: amounts, validity end, type and holiday flag.
 */
package va.dish.procimg;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnore;

public class OrderPaymentCouponDetail implements Serializable{
	public double deductibleAmount;
	public long couponId;
	public String couponName;
	public double requirementMoney;
	public double couponValidityEnd;
	public double maxAmount;// 判断之用
										// 存放最大值与
										// maxOrderAmount比较
	public int couponType;// 这是折分类型
	public boolean isGeneralHolidays; // 是否是法定节假日
	/**
	 * Jackson leaves this out of JSON, so it keeps its default false after parsing.
	 */
	@JsonIgnore
	public boolean isFitCondition = false; // 符合
}
