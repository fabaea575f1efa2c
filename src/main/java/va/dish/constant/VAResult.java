/*
 * Integer result codes that a response can carry, grouped under short banners and held as
 * compile-time constants with no methods or state. VA_OK is 1 and VA_INVALID is 0. Every constant
 * whose name contains FAILED is negative. Apart from VA_OK, the only positive values are the
 * preorder-detail statuses 100 to 104. No two constants share a value, so each number maps back to
 * exactly one name, and a changed value reaches readers only after they are recompiled.
 */
package va.dish.constant;

/**
 * Like the message-type class, this class has no instance state and is read only through its
 * static fields.
 */
public class VAResult {

	/**
	 * An int field left at its Java default already holds 0, which equals this value.
	 */
	public static final int	VA_INVALID										= 0;
	public static final int	VA_OK											= 1;

	/**
	 * Failure codes lie on both sides of this value. Those from -1 to -100 are above it; the rest
	 * are -1001 or lower, down to -9999.
	 */
	public static final int	RESULT_SPACE_BETWEEN_19DIAN_AND_MSP				= -1000;

	// there is no dish in the menu not matching dishId
	public static final int	VA_FAILED_DISH_NOT_FOUND						= -1;

	// the dish has been sold out
	public static final int	VA_FAILED_DISH_SOLD_OUT							= -2;

	/**
	 * Table codes are spread out: -10 here, -96 and -97 further down, and -100 for the table area.
	 */
	public static final int	VA_FAILED_TABLE_INVALID							= -10;

	// the orderId provided does not exist
	public static final int	VA_FAILED_ORDERID_NOT_FOUND						= -20;

	// user cannot operate on an order which is with status:in_progress
	public static final int	VA_FAILED_ORDER_STATUS_ERROR					= -21;

	// the reserveId provided does not exist
	public static final int	VA_FAILED_RESERVEID_NOT_FOUND					= -40;

	// user cannot operate on the reserve which is with status cancelled
	// (status_cancel/status_finish/status_cancel_order) or status in (seated, BILL)
	public static final int	VA_FAILED_RESERVE_STATUS_ERROR					= -41;

	// waiting line
	public static final int	VA_WAITING_LINE_INFO_REQUEST_FAILED_OTHER		= -50;
	/**
	 * The waiting-line codes run from -50 to -58 without gaps. -50 is the info failure, -51 to -53
	 * are start, and -54 to -56 are submit.
	 */
	public static final int	VA_WAITING_LINE_ORDER_START_FAILED_INVALID_CALL_NUMBER	= -51;
	public static final int	VA_WAITING_LINE_ORDER_START_FAILED_INCORRECT_PASSWORD	= -52;
	public static final int	VA_WAITING_LINE_ORDER_START_FAILED_OTHER		= -53;
	public static final int	VA_WAITING_LINE_ORDER_SUBMIT_FAILED_INCORRECT_CALL_NUMBER	= -54;
	public static final int	VA_WAITING_LINE_ORDER_SUBMIT_FAILED_INCORRECT_PASSWORD	= -55;
	public static final int	VA_WAITING_LINE_ORDER_SUBMIT_FAILED_OTHER		= -56;
	public static final int	VA_WAITING_LINE_ORDER_QUERY_FAILED_INCORRECT_CALL_NUMBER	= -57;
	/**
	 * The query step has two codes, -57 and -58, and the waiting-line block ends there. The -59
	 * code just below belongs to verification codes.
	 */
	public static final int	VA_WAITING_LINE_ORDER_QUERY_FAILED_INCORRECT_PASSWORD	= -58;

	// verification code is not found
	public static final int	VA_FAILED_VERIFICATIONCODE_NOT_FOUND			= -59;

	/**
	 * -65 stands alone between -59 and the run from -93 to -100.
	 */
	public static final int	VA_PRECHECKOUT_FAILED_NEED_WEIGH				= -65;

	// network error
	public static final int	VA_FAILED_NETWORK_ERROR							= -93;
	// login_status is wrong
	public static final int	VA_FAILED_LOGIN_STATUS_ERROR					= -94;
	// the msg does not correspond to the header in the paralist
	public static final int	VA_FAILED_MSG_ERROR								= -95;
	// table status error

	public static final int	VA_FAILED_TABLE_STATUS_ERROR					= -96;
	// table not found
	public static final int	VA_FAILED_TABLE_NOT_FOUND						= -97;
	// DB error
	public static final int	VA_FAILED_DB_ERROR								= -98;
	// msp else failed
	public static final int	VA_FAILED_OTHER									= -99;
	// table area or desk status error
	public static final int	VA_TABLE_AREA_NOT_FOUND							= -100;

	// cookie is null
	public static final int	VA_FAILED_COOKIE_NULL							= -1003;
	/**
	 * -30 and -31 are declared here, away from the other two-digit codes near the top, so a search
	 * by value is needed to see every code in a range.
	 */
	public static final int	VA_LOGIN_PASSWORD_INCORRECT						= -31;
	public static final int	VA_LOGIN_USER_NOT_EXIST							= -30;
	/**
	 * -1402 fills a gap in the -1401 to -1411 preorder run declared further down.
	 */
	public static final int	VA_FAILED_PREORDER_NULL							= -1402;

	/**
	 * -3300 is the only code between -3000 and -3499. The other -3xxx codes are -3500, -3501,
	 * -3650 and -3680.
	 */
	public static final int	VA_FILED_FOUND_COUPON							= -3300;

	/**
	 * -1421 sits between -1420 and -1422, both declared further down.
	 */
	public static final int	VA_REFUND_PAYORCONFIRM							= -1421;
	/**
	 * -1281 stands apart from the openId codes -1221 to -1241.
	 */
	public static final int	VA_FAILED_USER_NOT_BIND							= -1281;
	public static final int	VA_FAIL_REMOTE_ORDER							= -1440;
	/**
	 * This value is positive like the status values 100, 101, 102 and 104 below, and 103 fills the
	 * middle of that run. These are states, not failure codes.
	 */
	public static final int	VA_PREORDER_DETAIL_STATUS_CHECKED				= 103;
	/**
	 * -1406 also belongs to the -1401 to -1411 preorder run.
	 */
	public static final int	VA_FAILED_COMPANYID_NULL						= -1406;

	// 点单金额不足（ 门店叫号）
	public static final int	VA_PREORDER_AMOUNT_NOTENOUGH					= -1430;

	// too many unconfirmed orders of the customer
	public static final int	VA_FAILED_CUSTOMER_OWN_UNCONFIRMED_ORDER_TOOMUCH	= -1450;
	
	//VA活动发短信失败，使用语音（达不到2000钟的10%）
	public static final int VA_FAILED_SMS_VOICE_TOO_OFTEN				= -2143;
	
	//使用充值W元模式，使用电子券（商家）
	public static final int VA_FAILED_STATUS_OF_PAY_DIFFERENCE = -1510;
	
	//没有对应此商家的预点单
	public static final int VA_FAILED_USER_DO_NOT_HAVE_PREORDER_FOR_THIS_SHOP = -1403;
	
	//用户没绑定手机绑号
	public static final int VA_FAILED_NOT_BINDING_MOBILE_PHONE_NUMBER = -2102;
	/**
	 * Apart from -2040, the only codes in the -2000s lie in the -2100 to -2165 range.
	 */
	public static final int VA_FAILED_CLIENT_SEARCH_NOT_FOUND = -2040;
	public static final int VA_SHOP_NOT_SUPPOORT_PAYMENY = -2103;
	
	/**
	 * -2100 starts a group that runs to -2103. No constant here uses -2101.
	 */
	public static final int 	PREORDER_COUNT_SERVER_NOT_EQUAL_CLIENT			= -2100;
	
	// customDish confirmation setting
	public static final int	VA_PREORDER_DETAIL_STATUS_NOT_UPLOAD			= 100;
	/**
	 * The detail statuses are consecutive from 100 to 104, with 103 declared earlier as
	 * VA_PREORDER_DETAIL_STATUS_CHECKED. A value outside 100 to 104 is none of these states.
	 */
	public static final int	VA_PREORDER_DETAIL_STATUS_NOT_PAID				= 101;
	public static final int	VA_PREORDER_DETAIL_STATUS_PAID					= 102;
	public static final int	VA_PREORDER_DETAIL_STATUS_DELETED				= 104;

	// city add
	public static final int	VA_FAILED_CITY_NOT_FOUND						= -1181;
	/**
	 * The city block holds only -1181 and -1182.
	 */
	public static final int	VA_FAILED_CITY_ALREADY_ONLINE					= -1182;

	// verifyPhoneNumber
	public static final int	VA_FAILED_PHONENUMBER_NULL						= -1141;
	/**
	 * The phone-verification block runs from -1141 to -1146 without gaps.
	 */
	public static final int	VA_FAILED_PHONENUMBER_ALREADY_VERIFIED			= -1142;
	public static final int	VA_FAILED_VERIFICATIONCODE_WRONG				= -1143;
	public static final int	VA_FAILED_VERIFICATIONCODE_OUTOFTIME			= -1144;
	public static final int	VA_FAILED_PASSWORD_NULL							= -1145;
	public static final int	VA_FAILED_DEVICE_LOCKED							= -1146;

	// send sms
	public static final int	VA_FAILED_SMS_MONEY_NOT_ENOUGH					= -1121;
	/**
	 * SMS failures run from -1121 to -1132 without gaps, twelve values in all.
	 */
	public static final int	VA_FAILED_SMS_USERID_INVALID					= -1122;
	public static final int	VA_FAILED_SMS_PASSWORD_INVALID					= -1123;
	public static final int	VA_FAILED_SMS_PARAMETER_ERROR					= -1124;
	public static final int	VA_FAILED_SMS_PHONENUMBER_INVALID				= -1125;
	public static final int	VA_FAILED_SMS_MESSAGE_ENCODE_ERROR				= -1126;
	public static final int	VA_FAILED_SMS_MESSAGE_INVALID					= -1127;
	public static final int	VA_FAILED_SMS_NODATA							= -1128;
	public static final int	VA_FAILED_SMS_SYSTEM_MAINTENANCE				= -1129;
	public static final int	VA_FAILED_SMS_PHONENUMBER_TOOLONG				= -1130;
	public static final int	VA_FAILED_SMS_MESSAGE_TOOLONG					= -1131;
	/**
	 * -1132 is the last SMS value and the catch-all for that block.
	 */
	public static final int	VA_FAILED_SMS_OTHER								= -1132;

	/**
	 * Campaign failures take -1201 to -1205. The codes from -1206 to -1208 that follow cover money
	 * remaining and wechat payment.
	 */
	public static final int	VA_FAILED_CAMPAIGN_NOT_FOUND					= -1201;
	public static final int	VA_FAILED_CAMPAIGN_OVERDUE						= -1202;
	public static final int	VA_FAILED_CAMPAIGN_SOLDOUT						= -1203;
	public static final int	VA_FAILED_CAMPAIGN_ISVIPONLY					= -1204;
	public static final int	VA_FAILED_CAMPAIGN_CAN_DOWNLOAD_ONLY_ONCE		= -1205;

	// moneyRemained not enough
	public static final int	VA_FAILED_MONEYREMAINED_NOT_ENOUGH				= -1206;
	/**
	 * This is the next value after -1206, which gives a second code for the case with no preorder
	 * pay mode.
	 */
	public static final int	VA_FAILED_MONEYREMAINED_NOT_ENOUGH_AND_NO_PREORDERPAYMODE	= -1207;

	// weichat order
	public static final int	VA_FAILED_WECHAT_PAY_ERROE						= -1208;

	/**
	 * The openId codes -1221 to -1223 are consecutive. The next openId code, for the not-found
	 * case, is -1241.
	 */
	public static final int	VA_FAILED_OPENIDUID_NULL						= -1221;
	public static final int	VA_FAILED_OPENIDSESSION_NULL					= -1222;
	public static final int	VA_FAILED_OPENUID_ALREADY_BIND					= -1223;
	//未绑定 openId
	public static final int	VA_FAILED_OPENIDUID_NOT_FOUND					= -1241;

	// email
	public static final int	VA_FAILED_EMAIL_NOT_BIND						= -1301;
	/**
	 * The email block runs from -1301 to -1303.
	 */
	public static final int	VA_FAILED_EMAIL_SEND_ERROR						= -1302;
	public static final int	VA_FAILED_EMAIL_BODY_ERROR						= -1303;

	// businessdistrict
	public static final int	VA_FAILED_COMPANY_COLLECTED						= -1321;
	/**
	 * The collected and not-collected company codes are the adjacent pair -1321 and -1322.
	 */
	public static final int	VA_FAILED_COMPANY_NOT_COLLECTED					= -1322;

	// customer info
	public static final int	VA_FAILED_CUSTOMENCOURAGE_NOT_FOUND				= -1361;
	/**
	 * -1361 and -1362 are declared before -1341. Values, not source order, tell the blocks apart.
	 */
	public static final int	VA_FAILED_CUSTOMER_NOT_FOUND					= -1362;
	public static final int	VA_FAILED_MOBILEPHONE_INVITED_NULL				= -1341;

	// shopdetail and shopcoupons
	public static final int	VA_FAILED_MENUORSHOP_NOT_FOUND					= -1401;
	/**
	 * -1405 is declared before -1404. Together with -1401 and -1407 they sit inside the -1401 to
	 * -1411 run.
	 */
	public static final int	VA_FAILED_PREORDER_NOT_SHARED					= -1405;
	public static final int	VA_FAILED_NOTHING_SHARED						= -1404;
	public static final int	VA_FAILED_PREORDER_NOT_FOUND					= -1407;

	// about pre order deatiletable
	public static final int	VA_FAILED_PREORDER_NOT_TO_THE_TIME_TO_VERIFY	= -1410;
	/**
	 * -1410 and -1411 close the -1401 to -1411 preorder run.
	 */
	public static final int	VA_FAILED_PREORDER_STATUS_ERROR					= -1411;

	// prepayPrivilege
	public static final int	VA_FAILED_PREPAYPRIVILEGE_NOT_FOUND				= -1409;
	/**
	 * -1409 and -1408 are declared in reverse numeric order.
	 */
	public static final int	VA_FAILED_PREORDER_PAID							= -1408;

	// Coupon
	public static final int	VA_FAILED_PHONENUMBER_NOT_FOUND					= -1161;

	// password
	public static final int	VA_FAILED_PASSWORD_WRONG						= -1162;

	// peanut
	public static final int	VA_FAILED_COOKIE_NOT_FOUND						= -1101;
	/**
	 * -1001 to -1004 are spread over three blocks. -1001 is the type error, -1002 and -1004 are
	 * UUID codes, and -1003 is the cookie code near the top.
	 */
	public static final int	VA_FAILED_UUID_NULL								= -1002;
	public static final int	VA_FAILED_UUID_NOT_FOUND						= -1004;

	// dish Description
	public static final int	VA_FAILED_TYPE_ERROR							= -1001;

	// uncheck prepayOrder and deleteprepayOrder 待确认状态修改预点单
	public static final int	VA_FAILED_CURRENTUSECOUPON_ERROR				= -1414;
	/**
	 * -1414 and -1415 fill the middle of the -1413 to -1418 coupon and invoice-title range. -1413
	 * is declared last.
	 */
	public static final int	VA_FAILED_CURRENTUSEDIFFCOUPON_ERROR			= -1415;
	// 发票抬头
	public static final int	VA_ADDINVOICETITLE_ERROR						= -1416;
	public static final int	VA_DELETEINVOICETITLE_ERROR						= -1417;
	/**
	 * The invoice-title codes run from -1416 to -1418. No constant here uses -1412 or -1419, so
	 * -1420 to -1422 form the next group.
	 */
	public static final int	VA_INVOICETITLE_NOT_FOUND						= -1418;
	// 退款时预点单已交易
	public static final int	VA_PREORDER_REFUND_ERROR						= -1420;

	// 退款时不能补交
	public static final int	VA_REFUND_NOOVERTIME_COUPON						= -1422;
	// 电子券已转出
	public static final int	VA_FAILED_USECOUPON_ERROR						= -1413;

	// lottery failed
	public static final int	VA_FAILED_LOTTERY								= -3680;

	// wechat binding failed
	public static final int	VA_FAILED_WeChat_Binding						= -3650;

	// 0元支付
	public static final int	VA_NOT_ALLOW_ZERO_PAY							= -3500;
	// 不允许红包消费
	public static final int	VA_NOT_ALLOW_REDENVELOPE_PAY					= -3501;

	// 快速充值
	// 快速充值码未开启
	public static final int	VA_RECHARGE_ACTIVITY_CLOSED						= -2160;
	// 该支付方式未开启
	public static final int	VA_PAYMODE_NULLITY								= -2161;
	// 生成订单时失败
	public static final int	VA_FAILED_ADD_RECHARGE_ORDER					= -2162;
	// 快速充值码在活动时间之外。
	public static final int	VA_RECHARGE_ACTIVITY_OUT_DATE					= -2163;
	// 支付金额大于等于基本设定的门槛值，可享受充值。
	public static final int	VA_MEET_THE_CONDITIONS_RECHARGE					= -2164;
	// 充值活动未开始
	public static final int	VA_RECHARGE_ACTIVITY_BEFORE_DATE				= -2165;

	/*** 本次交易失败 ****/
	public static final int	VA_PAY_FAIL										= -9999;

}
