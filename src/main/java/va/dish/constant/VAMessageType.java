/*
 * Numeric message-type codes for a request/response protocol, held as int constants in one class
 * with no methods or state. Each block names an operation in its banner and pairs a request code
 * with a response code. In every pair except the two V1 pairs, the response is the request plus
 * one, so 1001 is answered by 1002 and 1600 by 1601. Each field is a compile-time constant, so
 * Java copies its value into any class that reads it. A changed number therefore reaches another
 * class only when that class is recompiled.
 */
package va.dish.constant;

/**
 * The class declares no constructor, so Java gives it a public no-argument one. It has no instance
 * fields, so its codes are read only as static members.
 */
public class VAMessageType {

	// space between MSP(Moblie Service Platform) and 19dian
	public static final int	_SPACE_BETWEEN_19DIAN_AND_MSP					= 1000;

	/******************* getCityList *******************/
	public static final int	CITY_LIST_REQUEST								= 1001;
	/**
	 * Response codes in this opening run are even and equal the request plus one: 1001 + 1 = 1002.
	 * Every message code in the class is above the 1000 offset declared above, and the lowest is
	 * 1001.
	 */
	public static final int	CITY_LIST_RESPONSE								= 1002;

	/******************* getCityInfo *******************/
	public static final int	CITY_INFO_REQUEST								= 1003;
	/**
	 * Each later block in the first run moves both codes up by two, so getCityInfo at 1003/1004 is
	 * getCityList's pair plus two.
	 */
	public static final int	CITY_INFO_RESPONSE								= 1004;

	/******************* getCityOpenningStatus *******************/
	public static final int	CITY_OPENNING_REQUEST							= 1005;
	public static final int	CITY_OPENNING_RESPONSE							= 1006;

	/******************* searchCouponWithOption *******************/
	public static final int	COUPON_SEARCH_WITH_OPTION_REQUEST				= 1007;
	public static final int	COUPON_SEARCH_WITH_OPTION_RESPONSE				= 1008;

	/******************* downloadCoupon *******************/
	public static final int	COUPON_DOWNLOAD_REQUEST							= 1009;
	public static final int	COUPON_DOWNLOAD_RESPONSE						= 1010;

	/******************* registerCustomer *******************/
	public static final int	CLIENT_REGISTER_REQUEST							= 1011;
	public static final int	CLIENT_REGISTER_RESPONSE						= 1012;

	/******************* loginByUUID *******************/
	public static final int	CLIENT_COOKIE_LOGIN_REQUEST						= 1013;
	public static final int	CLIENT_COOKIE_LOGIN_RESPONSE					= 1014;

	/******************* loginByOpenId *******************/
	public static final int	CLIENT_OPEN_ID_LOGIN_REQUEST					= 1015;
	public static final int	CLIENT_OPEN_ID_LOGIN_RESPONSE					= 1016;

	/******************* reportLossByOpenId *******************/
	public static final int	CLIENT_REPORT_LOSS_OPEN_ID_REQUEST				= 1017;
	public static final int	CLIENT_REPORT_LOSS_OPEN_ID_RESPONSE				= 1018;

	/******************* verifyPhoneNumber *******************/
	public static final int	CLIENT_MOBILE_VERIFY_REQUEST					= 1019;
	public static final int	CLIENT_MOBILE_VERIFY_RESPONSE					= 1020;

	/******************* loginByMobileNumber *******************/
	public static final int	CLIENT_MOBILE_LOGIN_REQUEST						= 1021;
	public static final int	CLIENT_MOBILE_LOGIN_RESPONSE					= 1022;

	/******************* reportLossByPhoneNumber *******************/
	public static final int	CLIENT_REPORT_LOSS_MOBILE_PHONE_REQUEST			= 1023;
	public static final int	CLIENT_REPORT_LOSS_MOBILE_PHONE_RESPONSE		= 1024;

	/******************* bindOpenIdByPhoneNumber *******************/
	public static final int	CLIENT_BIND_OPEN_ID_REQUEST						= 1025;
	public static final int	CLIENT_BIND_OPEN_ID_RESPONSE					= 1026;

	/******************* modifyUserProfile *******************/
	public static final int	USER_INFO_MODIFY_REQUEST						= 1027;
	public static final int	USER_INFO_MODIFY_RESPONSE						= 1028;

	/******************* modifyPhoneNumber *******************/
	public static final int	CLIENT_MOBILE_MODIFY_REQUEST					= 1029;
	public static final int	CLIENT_MOBILE_MODIFY_RESPONSE					= 1030;

	/******************* modifyPassword *******************/
	public static final int	CLIENT_MODIFY_PASSWORD_REQUEST					= 1031;
	public static final int	CLIENT_MODIFY_PASSWORD_RESPONSE					= 1032;

	/******************* forgetPassword *******************/
	public static final int	CLIENT_FORGET_PASSWORD_REQUEST					= 1033;
	public static final int	CLIENT_FORGET_PASSWORD_RESPONSE					= 1034;

	/******************* queryInfoOfCoupon *******************/
	public static final int	CLIENT_VERIFY_COUPON_REQUEST					= 1037;
	/**
	 * The run skips 1035 and 1036, which no constant in this class uses. Pairs resume at 1037 and
	 * keep the odd-request, even-response pattern without gaps up to 1066.
	 */
	public static final int	CLIENT_VERIFY_COUPON_RESPONSE					= 1038;

	/******************* inviteVolunteer *******************/
	public static final int	CLIENT_INVITE_CUSTOMER_REQUEST					= 1039;
	public static final int	CLIENT_INVITE_CUSTOMER_RESPONSE					= 1040;

	/******************* getBonusInfo *******************/
	public static final int	USER_WALLET_TRANSACTION_LIST_REQUEST			= 1041;
	public static final int	USER_WALLET_TRANSACTION_LIST_RESPONSE			= 1042;

	/******************* getCompanyList *******************/
	public static final int	COMPANY_LIST_REQUEST							= 1043;
	public static final int	COMPANY_LIST_RESPONSE							= 1044;

	/******************* setFavoriteCompany *******************/
	public static final int	USER_SET_FAVORITE_COMPANY_REQUEST				= 1045;
	public static final int	USER_SET_FAVORITE_COMPANY_RESPONSE				= 1046;

	/******************* getShopList *******************/
	public static final int	RESTAURANT_LIST_BY_COMPANY_REQUEST				= 1047;
	public static final int	RESTAURANT_LIST_BY_COMPANY_RESPONSE				= 1048;

	/******************* addPreOrder *******************/
	public static final int	CLIENT_PREORDER_ADD_REQUEST						= 1049;
	public static final int	CLIENT_PREORDER_ADD_RESPONSE					= 1050;

	/******************* queryPreOrder *******************/
	public static final int	CLIENT_PREORDER_QUERY_REQUEST					= 1051;
	public static final int	CLIENT_PREORDER_QUERY_RESPONSE					= 1052;

	/******************* sharePreOrder *******************/
	public static final int	CLIENT_PREORDER_SHARE_REQUEST					= 1053;
	public static final int	CLIENT_PREORDER_SHARE_RESPONSE					= 1054;

	/******************* getPreOrderList *******************/
	public static final int	CLIENT_PREORDER_LIST_REQUEST					= 1055;
	public static final int	CLIENT_PREORDER_LIST_RESPONSE					= 1056;

	/******************* payWithCredit *******************/
	public static final int	CLIENT_PREORDER_PREPAY_WITH_CREDIT_REQUEST		= 1057;
	public static final int	CLIENT_PREORDER_PREPAY_WITH_CREDIT_RESPONSE		= 1058;

	/******************* refundPreOrder *******************/
	public static final int	CLIENT_PREORDER_REFUND_REQUEST					= 1059;
	public static final int	CLIENT_PREORDER_REFUND_RESPONSE					= 1060;

	/******************* deletePreOrder *******************/
	public static final int	CLIENT_PREORDER_DELETE_REQUEST					= 1061;
	public static final int	CLIENT_PREORDER_DELETE_RESPONSE					= 1062;

	/******************* queryPreOrderByPOS *******************/
	public static final int	POSLITE_PREORDER_QUERY_REQUEST					= 1063;
	public static final int	POSLITE_PREORDER_QUERY_RESPONSE					= 1064;

	/******************* updateAllMenu *******************/
	public static final int	UPDATE_ALL_MENU_REQUEST							= 1065;
	public static final int	UPDATE_ALL_MENU__RESPONSE						= 1066;

	/******************* getCompanyDetail *******************/
	public static final int	CLIENT_COMPANY_DETAIL_REQUEST					= 1069;
	/**
	 * 1067 and 1068 are likewise used by no constant here, so this pair starts at 1069. The run
	 * continues without gaps to 1076.
	 */
	public static final int	CLIENT_COMPANY_DETAIL_RESPONSE					= 1070;

	/******************* getShopInfo *******************/
	public static final int	CLIENT_SHOP_DETAIL_REQUEST						= 1071;
	public static final int	CLIENT_SHOP_DETAIL_RESPONSE						= 1072;

	/******************* getSelloffInfo *******************/
	public static final int	CLIENT_SHOP_SELLOFF_REQUEST						= 1073;
	public static final int	CLIENT_SHOP_SELLOFF_RESPONSE					= 1074;
	
	/******************* add or delete invoice title *******************/
	public static final int	CLIENT_PREORDER_ADD_INVOICETITLE_REQUEST					= 1075;
	/**
	 * 1076 closes the last consecutive run, and no code from 1077 to 1119 appears in this class.
	 */
	public static final int	CLIENT_PREORDER_ADD_INVOICETITLE_RESPONSE					= 1076;

	/******************* pushTokenUpdate *******************/
	public static final int	CLIENT_PUSHTOKEN_UPDATE_REQUEST					= 1261;
	/**
	 * From here on, pairs are not in numeric order. Before adding a pair, search the whole class
	 * for its numbers, because the compiler does not reject two constants that share one value.
	 */
	public static final int	CLIENT_PUSHTOKEN_UPDATE_RESPONSE				= 1262;

	/******************* payDifference *******************/
	public static final int	CLIENT_PAY_DIFFERENCE_REQUEST					= 1708;
	/**
	 * 1708/1709 is declared before 1706/1707 below. Source order has no effect on the values.
	 */
	public static final int	CLIENT_PAY_DIFFERENCE_RESPONSE					= 1709;

	/******************* payDifferenceByPreOrderId *******************/
	public static final int	CLIENT_PAY_DIFFERENCE_QUERY_REQUEST				= 1706;
	/**
	 * Like its neighbour above, this pair keeps the response at the request plus one: 1706 is
	 * answered by 1707.
	 */
	public static final int	CLIENT_PAY_DIFFERENCE_QUERY_RESPONSE			= 1707;

	/******************* getCouponInfo *******************/
	public static final int	CLIENT_CUSTOMER_COUPONDETAIL_REQUEST			= 1600;
	/**
	 * Past the first runs, parity no longer marks a request. 1600 is an even request with an odd
	 * response, while 1723 further down is an odd request.
	 */
	public static final int	CLIENT_CUSTOMER_COUPONDETAIL_RESPONSE			= 1601;

	/******************* confirmPreOrderById *******************/
	public static final int	CLIENT_PREORDER_CONFIRM_REQUEST					= 1602;
	public static final int	CLIENT_PREORDER_CONFIRM_RESPONSE				= 1603;

	/******************* unConfirmPreOrderRemind *******************/
	public static final int	CLIENT_UNCONFIRM_PREORDER_REMIND_REQUEST		= 1604;
	public static final int	CLIENT_UNCONFIRM_PREORDER_REMIND_RESPONSE		= 1605;

	/******************* queryFoodDistrict *******************/
	public static final int	CLIENT_QUERY_BUILD_REQUEST						= 1228;
	/**
	 * 1228/1229 is declared among the 16xx pairs, but numerically it follows the voice and
	 * error-message pairs 1224 to 1227 declared further down.
	 */
	public static final int	CLIENT_QUERY_BUILD_RESPONSE						= 1229;

	/******************* customerCurrentUseCoupon *******************/
	public static final int	CLIENT_CUSTOMER_CURRENTCOUPONDETAIL_REQUEST		= 1612;
	public static final int	CLIENT_CUSTOMER_CURRENTCOUPONDETAIL_RESPONSE	= 1613;

	/******************* customerHistoryUseCoupon *******************/
	public static final int	CLIENT_CUSTOMER_HISTORYCOUPONDETAIL_REQUEST		= 1614;
	public static final int	CLIENT_CUSTOMER_HISTORYCOUPONDETAIL_RESPONSE	= 1615;

	/******************* customerLottery *******************/
	public static final int	CLIENT_LOTTERY_REQUEST							= 1723;
	/**
	 * 1723/1724 comes right after the shop notice pair 1721/1722 declared further down.
	 */
	public static final int	CLIENT_LOTTERY_RESPONSE							= 1724;

	/******************* customerRecharge *******************/
	public static final int	CLIENT_RECHARGE_PAYMENT_ORDER_REQUEST			= 1252;
	/**
	 * This is the base recharge pair; the V1 pair below is built from these same digits.
	 */
	public static final int	CLIENT_RECHARGE_PAYMENT_ORDER_RESPONSE			= 1253;

	/**
	 * A V1 code appends 01 to its base code, which is base × 100 + 1: 1252 × 100 + 1 = 125201.
	 */
	public static final int	CLIENT_RECHARGE_PAYMENT_ORDER_V1_REQUEST		= 125201;
	/**
	 * The V1 response comes from the base response, 1253 × 100 + 1 = 125301. It is therefore the
	 * V1 request plus 100 rather than plus one.
	 */
	public static final int	CLIENT_RECHARGE_PAYMENT_ORDER_V1_RESPONSE		= 125301;

	/******************* recharge direct payment *******************/
	public static final int	CLIENT_RECHARGE_DIRECT_PAYMENT_REQUEST			= 1254;
	/**
	 * This pair takes the two numbers right after the recharge pair 1252/1253.
	 */
	public static final int	CLIENT_RECHARGE_DIRECT_PAYMENT_RESPONSE			= 1255;

	/**
	 * The same V1 rule gives 1254 × 100 + 1 = 125401 and 1255 × 100 + 1 = 125501. These two V1
	 * pairs hold the only six-digit codes in the class.
	 */
	public static final int	CLIENT_RECHARGE_DIRECT_PAYMENT_V1_REQUEST		= 125401;
	public static final int	CLIENT_RECHARGE_DIRECT_PAYMENT_V1_RESPONSE		= 125501;

	/******************* customerRecharge *******************/
	public static final int	CLIENT_PERSON_CENTER_RECHARGE_REQUEST			= 1250;
	/**
	 * This block reuses the customerRecharge banner of the 1252 block, but its pair is separate:
	 * 1250/1251, just below 1252 numerically.
	 */
	public static final int	CLIENT_PERSON_CENTER_RECHARGE_REPONSE			= 1251;

	/******************* queryUsersInformation *******************/
	public static final int	USER_INFO_QUERY_REQUEST							= 1120;
	/**
	 * 1120/1121 is the lowest pair in the 11xx group, whose other requests are 1130, 1140, 1160,
	 * 1170 and 1190, spread through the class.
	 */
	public static final int	USER_INFO_QUERY_REPONSE							= 1121;

	/******************* original refund api *******************/
	public static final int	CLIENT_ORIGINAL_REFUNF_REQUEST					= 1130;
	public static final int	CLIENT_ORIGINAL_REFUNF_REPONSE					= 1131;

	/******************* fast payment order api *******************/
	public static final int	CLIENT_FAST_PAYMENT_ORDER_REQUEST				= 1160;
	public static final int	CLIENT_FAST_PAYMENT_ORDER_REPONSE				= 1161;

	/******************* sendErrorMessage api *******************/
	public static final int	CLIENT_SEND_ERRORMESSAGE_REQUEST				= 1226;
	/**
	 * 1226/1227 follows directly on the voice-message pair 1224/1225 declared just below it.
	 */
	public static final int	CLIENT_SEND_ERRORMESSAGE_RESPONSE				= 1227;

	/******************* sendVoiceMessage api *******************/
	public static final int	CLIENT_SEND_VOICEMESSAGE_REQUEST				= 1224;
	public static final int	CLIENT_SEND_VOICEMESSAGE_RESPONSE				= 1225;

	/******************* 上传周报数据api *******************/
	public static final int	CLIENT_SHOP_REPORT_REQUEST						= 1500;
	/**
	 * 1500/1501 are the only codes in the 1500s.
	 */
	public static final int	CLIENT_SHOP_REPORT_RESPONSE						= 1501;

	/******************* addNewPayment *******************/
	public static final int	CLIENT_DIRECT_PAYMENT_REQUEST					= 1220;
	public static final int	CLIENT_DIRECT_PAYMENT_RESPONSE					= 1221;

	/******************* searchShopList *******************/
	public static final int	CLIENT_SEARCH_SHOP_LIST_REQUEST					= 1200;
	/**
	 * 1200/1201 opens a 12xx run in which the next three blocks take 1208 to 1215. No constant
	 * here uses 1202 to 1207.
	 */
	public static final int	CLIENT_SEARCH_SHOP_LIST_RESPONSE				= 1201;

	/******************* evaluate api *******************/
	public static final int	CLIENT_EVALUATE_PREORDER_REQUEST				= 1210;
	public static final int	CLIENT_EVALUATE_PREORDER_RESPONSE				= 1211;

	/******************* query evaluationInfo api *******************/
	public static final int	CLIENT_QUERY_PREORDER_EVALUATIONINFO_REQUEST	= 1208;
	public static final int	CLIENT_QUERY_PREORDER_EVALUATIONINFO_RESPONSE	= 1209;

	/******************* query not evaluated preorder api *******************/
	public static final int	CLIENT_QUERY_PREORDER_NOTEVALUATED_REQUEST		= 1212;
	public static final int	CLIENT_QUERY_PREORDER_NOTEVALUATED_RESPONSE		= 1213;

	/******************* dishPraise api *******************/
	public static final int	CLIENT_DISH_PRAISE_REQUEST						= 1214;
	public static final int	CLIENT_DISH_PRAISE_RESPONSE						= 1215;

	/******************* foodDiarySharedRewards api *******************/
	public static final int	CLIENT_FOODDIARY_SHARED_REQUEST					= 1242;
	public static final int	CLIENT_FOODDIARY_SHARED_RESPONSE				= 1243;

	/******************* CheckRedEnvelope api *******************/
	public static final int	CLIENT_CHECK_REDENVELOPE_REQUEST				= 1302;
	/**
	 * This pair and the 1311 to 1314 pairs below are the only codes in the 1300s.
	 */
	public static final int	CLIENT_CHECK_REDENVELOPE_RESPONSE				= 1303;
	
	/******************* CheckBusinessDistrict api *******************/
	public static final int	CLIENT_CHECK_BUSINESSDISTRICT_REQUEST			= 1311;
	public static final int	CLIENT_CHECK_BUSINESSDISTRICT_RESPONSE			= 1312;
	
	/******************* CheckFoodPlaza api *******************/
	public static final int	CLIENT_CHECK_FOODPLAZA_REQUEST					= 1313;
	public static final int	CLIENT_CHECK_FOODPLAZA_REPONSE					= 1314;
	

	/******************* wechat bind api *******************/
	public static final int	CLIENT_CUSTOMER_WECHAT_ISBINDING_REQUEST		= 1700;
	/**
	 * The three wechat pairs take the consecutive run 1700 to 1705, each with an even request.
	 */
	public static final int	CLIENT_CUSTOMER_WECHAT_ISBINDING_RESPONSE		= 1701;

	public static final int	CLIENT_CUSTOMER_WECHAT_BINDINGMOBILE_REQUEST	= 1702;
	public static final int	CLIENT_CUSTOMER_WECHAT_BINDINGMOBILE_RESPONSE	= 1703;

	public static final int	CLIENT_CUSTOMER_WECHAT_ISBINDINGMOBILE_REQUEST	= 1704;
	public static final int	CLIENT_CUSTOMER_WECHAT_ISBINDINGMOBILE_RESPONSE	= 1705;

	/******************* shop notice api *******************/
	public static final int	CLIENT_SHOP_NOTICE_REQUEST						= 1721;
	/**
	 * 1721/1722 sits next to the lottery pair 1723/1724 declared further up.
	 */
	public static final int	CLIENT_SHOP_NOTICE_RESPONSE						= 1722;

	/******************* client pay success api *******************/
	public static final int	CIIENT_PAY_SUCCESS_REQUEST						= 1710;
	/**
	 * 1710/1711 falls between the pay-difference pairs 1706 to 1709 and the notice pair 1721/1722.
	 */
	public static final int	CIIENT_PAY_SUCCESS_RESPONSE						= 1711;

	/******************* verifyPhoneNumber (new) *******************/
	public static final int	CLIENT_MOBILE_VERIFYNEW_REQUEST					= 1170;
	/**
	 * This newer verify pair, 1170/1171, is separate from the earlier 1019/1020 pair, so the two
	 * remain distinct message types.
	 */
	public static final int	CLIENT_MOBILE_VERIFYNEW_RESPONSE				= 1171;

	/******************* modifyUserProfile (new) *******************/
	public static final int	USER_INFO_MODIFYNEW_REQUEST						= 1190;
	/**
	 * 1190/1191 is likewise distinct from the 1027/1028 pair of the earlier profile update.
	 */
	public static final int	USER_INFO_MODIFYNEW_RESPONSE					= 1191;

	/******************* update UUID *******************/
	public static final int	CLIENT_UPDATE_UUID_RESQUEST						= 1610;
	/**
	 * 1610/1611 sits just below the current-coupon pair 1612/1613.
	 */
	public static final int	CLIENT_UPDATE_UUID_RESPONSE						= 1611;

	/******************* update setfavoriteshop *******************/
	public static final int	USER_SETFAVORITESHOP_REQUEST					= 1140;
	/**
	 * 1140/1141 is numerically apart from the favorite-company pair 1045/1046.
	 */
	public static final int	USER_SETFAVORITESHOP_RESPONSE					= 1141;
}
