/*
 * Serializable snapshot of one order, with its shop, sums, evaluation, sharing and payment data.
 * All fields are public and set directly, and the four getters return the stored values, lists
 * included, without copying.
 */
package va.dish.procimg;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import va.dish.mesage.SundryInfoResponse;

/**
 * One order as the order list and the order detail show it. isUsed is the order's state as an
 * int (the ordinal of PreorderItemState); times are in seconds.
 */
public class VAPreorderDetail implements Serializable {
	/**
	 * Instances go through Java serialization, and changing this value makes earlier serialized
	 * copies unreadable.
	 */
	private static final long serialVersionUID = 1L;

	public long preorderId;
	public UUID orderId;
	public int restaurantId;
	public String restaurantName;
	public String shopLogoUrl;
	public long preorderDate;
	/**
	 * The order state is held twice, as the enum state and as the int isUsed; readers may use
	 * either, so the two should agree.
	 */
	public PreorderItemState state;
	public int isUsed;
	public boolean isNotEvaluated;
	public boolean isContantExpireRedEnvelope;
	public int isApproved;
	public boolean shopIsHandle;
	public boolean canBeDelete;
	public int evaluationValue;
	public String evaluationContent;
	public double currentDiscount;
	public String invoiceTitle;
	public double detailServerCalculatedSum;
	public double detailServerUxianPriceSum;
	public double compensatePrice;
	public double verifiedSaving;
	/**
	 * Kept as doubles even though they count seconds.
	 */
	public double lastConfirmTime;
	public double usedDateTime;
	public String payee;
	public String preOrderExplain;
	public String orderInJson;
	/**
	 * No list is initialised here, so each list and its getter stays null until it is filled.
	 */
	public List<SundryInfoResponse> sundryList;
	public List<OrderPayMode> payModeList;
	public List<OrderDishOtherInfo> orderDishOtherList;
	public AwardInfo userAwardInfo;
	public String foodDiariesUrl;
	public String foodDiariesAfterShareUrl;
	public ArrayList<Integer> haveSharedType;
	public String snsMessageJson;
	public String shareCouponUrl;
	public int shareCouponCount;
	public String couponShareImage;
	public String couponShareText;

	public long getPreorderId() {
		return preorderId;
	}

	public String getOrderInJson() {
		return orderInJson;
	}

	public List<SundryInfoResponse> getSundryList() {
		return sundryList;
	}

	public List<OrderDishOtherInfo> getOrderDishOtherList() {
		return orderDishOtherList;
	}
}
