/*
 * Describes one shop: identity, rating, coordinates, hours, photos, evaluation breakdown and list,
 * favorite state, coupons, logo and banner paths, share text and level. All fields are public with
 * no accessors, and the constructor only sets type 1072.
 */
package va.dish.mesage;

import java.util.List;

import va.dish.procimg.EvaluationInfo;
import va.dish.procimg.Evaluationpercent;
import va.dish.procimg.OrderPaymentCouponDetail;

public class VARestaurantResponse  extends VANetworkMessageEx {
	public int shopId; // 商户Id
	public String shopName; // 商户名称
	public double shopRating; // 商户评分
	public double latitude; // 纬度
	public double longitude; // 经度
	public String shopTelephone; // 商户电话
	public String openTimes; //营业时间组
	public List<String> shopImage; // 商户照片
	public List<Evaluationpercent> evaluationPercent; //评价比例
	public List<EvaluationInfo> evaluationList;
	public boolean isFavorites; // 是否收藏
	public String shopAddress; 
	public double currectDiscount;
	public int prepayOrderCount;
	public int goodEvaluationCount; // 好评总数
	public List<OrderPaymentCouponDetail> couponDetails;
	public String shopLogoPath;//商户logo path
	public String publicityPhotoPath;//商户orderpage barner
	public String userShareUrl;
	public String userShareMessage;
	/**
	 * The only field with an initializer, so a new response reports isMore as true until set
	 * false, while every other field starts at null, zero or false.
	 */
	public boolean isMore = true;
	public int shopLevel;//商户等级
	
	public VARestaurantResponse()
	{

		type = 1072;	
		
	}
	
	
}
