/*
 * Collects app-wide constants in one static holder: server base addresses and page URLs built from
 * them, result and error codes, order states, payment-mode and sort-option numbers, image-kind
 * numbers, string keys for passing and saving values, and cache directory paths. Every member
 * except isOpen is a public static final primitive or String, so these are compile-time constants
 * inlined where used. Page URLs concatenate a base address with a path, so editing a base address
 * moves every URL derived from it.
 */
package va.dish.constant;

public class VAConst {
    // debug mode
    public static final boolean DEBUG_MODE = false;

    // 服务器地址
    public static final String APP_BASE_URL = "http://api-gt.dishorder.example//";
    public static final String APP_BASE_URL_FOR_SHARE = "http://api.dishorder.example/";
    public static final String APP_BASE_URL_FOR_SHOP = "http://api-c.dishorder.example/";
    public static final String APP_INTEGRAL_URL_BASE = "http://api-ci.dishorder.example/";

    public final static String TAG = "VAINFO"; // log tag，在logcat中的过滤关键词
    public static final String CLIENT_PAYMODE = "clientPayMode";

    public final static String CACHE_FILE_NAME = "CacheInfo.xml"; // 记录有缓存的餐厅信息的xml文件名
    public final static String EMPTY_UUID = "00000000-0000-0000-0000-000000000000"; // 空uuid
    public final static int DEFAULT_CITY_ID = 0; // 默认进来的城市ID
    public final static String APP_LANGUAGE = "chn";
    public final static int COMMON_PAGE_SIZE = 10; // 单页数量的默认参数

    // 银联支付成功码
    public final static String UNICON_PAY_SUCCESS = "0000";

    public final static String HAVE_SHARED_TYPE = "haveSharedType";
    public final static String FOOD_DIARIES_URL = "foodDiariesUrl";
    public final static String FOOD_DIARIES_AFTER_SHAREURL = "foodDiariesAfterShareUrl";
    public final static String SHOP_LOGO_URL = "shopLogoUrl";

    /**
     * Needs the L suffix because 2781953325 exceeds the int maximum of 2147483647; without it the
     * literal would not compile.
     */
    public final static long SINA_WEIBO_UID = 2781953325L;

    // SMS error codes
    public final static int VA_FAILED_SMS_TOO_OFTEN = -2144; // 发送短信太频繁

    // Set UmPush Official Channel
    public final static String UM_PUSH_OFFICIAL_CHANNEL = "UXIAN";

    // 余额不足且没有支付方式
    public final static int VA_FAILED_MONEYREMAINED_NOT_ENOUGH_AND_NO_PREORDERPAYMODE = -1207;
    // 钱不够充值另外一个支付方式
    public final static int VA_PREORDER_PREPAY_NOT_ENOUGH = -1206;
    // preorder list status
    public final static int VA_PREORDER_DETAIL_STATUS_NOT_PAID = 0; // 未支付
    public final static int VA_PREORDER_DETAIL_STATUS_PAID = 1; // 未使用
    public final static int VA_PREORDER_DETAIL_STATUS_USED = 2; // 已使用
    public final static int VA_PREORDER_DETAIL_STATUS_REFUND = 3; // 退款完成
    public final static int VA_PREORDER_DETAIL_STATUS_REFUNDING = 4; // 退款处理中

    // cookie错误代码
    public final static int VA_FAILED_COOKIE_NOT_FOUND = -1101;
    // preorder确认错误
    public final static int VA_FAILED_CONFRIEM = -2016;
    public final static int VA_FAILED_CONFRIEM_ERROR_ORDER_ISCONFRIEM = -2012;
    public final static int VA_FAILED_CONFRIEM_ERROR_ORDER_NOTFOUND = -2013;
    public final static int VA_FAILED_CONFRIEM_ERROR_ORDER_HAVE_REFUND = -2015;

    /**
     * The *_IMAGE* constants here and at the end of the class together use each value from 1 to 22
     * exactly once, so 23 is the next unused value.
     */
    public static final int LAUNCH_lOADING_IMAGE = 16;
    public static final int MESSAGE_LOGO = 20;
    public static final int MESSAGE_IMAGE = 21;
    public static final int SHOP_PUBLICITY_AD_IMAGE = 19;
    public static final int DISH_IMAGE_STANDARD = 22;

    public static final String SHOP_ACTIVITY_TAB = "SHOP_ACTIVITY_TAB";

    // preorder account refill返回
    public final static int RECHARGE_RETURN = -106;
    // 搜索返回
    public final static int SEARCH_RETURN = -107;
    // order返回
    public final static int ORDER_DELETE_RETURN = -108;
    // 支付方式返回
    public final static int PAYMODE_RETURN = -104;
    // register返回
    public final static int REGISTER_RETURN = -103;
    // preorderid返回
    public final static int PREORDER_ID_RETURN = -102;
    // 菜品编辑结果
    public final static int DISH_EDIT_RESULT_CODE = -101;

    // preorder_id
    public final static String PARA_PREORDER_ID = "preorderId";
    // order_id
    public final static String PARA_ORDER_ID = "orderId";
    public final static String FROM_ACTIVITY = "fromActivity";
    /**
     * The key text uses snake_case (shop_name), while keys above use camelCase (preorderId), so
     * read and write through the constant instead of retyping the literal.
     */
    public final static String PARA_SHOP_NAME = "shop_name";
    public static final String PARA_VIP_DISCOUNT = "vip_discount";
    public static final String PARA_PAY_AFTER_RECHARGE = "pay_recharge";
    public static final String PARA_RECHARGE_LIST = "recharge_list";
    public static final String PARA_RECHARGE = "recharge";
    public static final String PARA_RECHARGE_DIRECT = "recharge_direct";
    public static final String PARA_PREORDER_REFILL_ID = "refill";
    public static final String PARA_NOTIFI_CLASS = "notifi_class";
    // order预参数
    public static final String PARA_RESTAURANT_ID = "restaurantId";
    public static final String PARA_RECHARGE_ID = "recharge_id";
    public static final String PARA_RESTAURANT_INFO = "restaurant_info";
    public static final String PARA_DISH_ID = "dishId";
    public static final String PARA_DISH_PRICE_ID = "dishPriceId";
    public static final String PARA_COMPANY_ID = "companyId";
    public static final String PARA_MENU_ID = "menuId";
    public static final String PARA_MENU_TYPE_NUM = "typeNum";
    public static final String PARA_USER_MONEY = "userMoney";
    public static final String PARA_SERVE_URL = "serve_url";
    public static final String PARA_SELLOFF_DISHES = "selloffDishes";
    public static final String PAY_MODE = "payMode";
    public static final String PAY_MODE_SELECT_ONLY = "payModeOnly";
    public static final String SHOPID = "shopId";

    // Platform正常情况地址
    public final static String PLATFORM_RULES = VAConst.APP_BASE_URL
            + "About/Principle";
    // Level正常情况地址
    public final static String LEVEL_RULES = VAConst.APP_BASE_URL
            + "About/DegreeDetail";
    // Feedback正常情况地址
    public final static String FEEDBACK_RULES = VAConst.APP_BASE_URL_FOR_SHOP
            + "/UserFeedback/Feedback?&Token={0}";

    public final static String APP_SAVED_UUID = "UUID";
    public static final String APP_LOCAL_SET = "LocalSet";
    public static final String APP_NOTIFICATON_SET = "notification";
    public static final String APP_NOTIFICATON_SET_FOR_ORDER = "order_notification";
    public static final String APP_PREORDER_ID_NOT_PAY = "order_not_pay";

    // 商家公告设置
    public final static String APP_NOTICE_TIME_STAMP = "shop_notice_timestamp";
    public final static String APP_NOTICE_VERSION = "shop_notice_version";
    public final static String APP_NOTICE_SET = "shop_notice";
    public final static String APP_NOTICE_URL = "notice_url";

    public final static String APP_SELLOFF_RES = "sp_selloff";

    // 缓存目录
    public final static String WORK_CONFIG = "/VAOrder/Config/";
    public final static String WORK_CACHE = "/VAOrder/Cache/";
    public final static String DOWNLOAD_CACHE = "/VAOrder/Download/";
    public final static String LOG_CACHE = "/VAOrder/ErrorLog/";
    public final static String INTERNAL_CACHE = "/VaCache/";
    public final static String MENU_CACHE = "/MenuCache/";
    public final static String MENU_UNZIPPED = "/MenuUnzipped/";

    // uuid登陆推送设置
    public final static String PUSH_MODE = "PushMode";
    // update time
    public final static int UPDATE_TIME = 30 * 1000; // 30 secs

    // maximum width for the captured picture should be not bigger than 1080px
    public final static int PHOTO_MAX_WIDTH = 1080; // 1080px

    /**
     * Unlike every other member, this is neither final nor primitive, so any code can reassign it
     * and the value is shared by all code that reads VAConst.
     */
    public static Boolean isOpen = true;


    /**
     * pay mode value definition
     */
    public final static int PAY_MODE_NONE = 0;//默认支付模式
    public final static int PAY_MODE_ALI_PLUGIN = 1;//支付宝
    public final static int BALANCE = 1;//余额支付
    public final static int ALIPAY = 2;//支付宝
    public final static int PAY_MODE_UNION_PAY = 3;//银联
    public final static int UNIONPAY = 4;//银联
    public final static int WECHAT = 3;//微信
    public final static int WECHAT_PAY_PLUGIN = 4;//微信
    public final static int NOT_PAY_ORDER = 5;//没支付的订单
    public final static int RED_EVENLOPE = 6;//红包
    public final static int COUPON = 7;//优惠券
    public final static int USERSETTINGACTIVITY_BIND = 1301;
    /**
     * The bind and result codes cover 1300 to 1307 with no gaps, though 1300 is declared after
     * 1301.
     */
    public final static int PREORDEREDITACTIVITY_BIND = 1300;
    public final static int PREORDERQRCODEACTIVITY_BIND = 1302;
    public final static int PREORDERCHECKPAYACTIVITY_BIND = 1303;
    public final static int INVOICE_INPUT_RESULT = 1304;
    public final static int FOOD_DIARIES_RESULT = 1305;
    public final static int ORDER_LIST_RESULT = 1306;
    public final static int IS_REFUND_SUCCEED = 1307;
    // 常见问题
    public final static String FAQ_SERVICE_URL = APP_BASE_URL_FOR_SHARE
            + "AppPages/help/index.html";

    // 服务协议
    public final static String SERVICE_RULE_URL = APP_BASE_URL_FOR_SHARE
            + "apppages/manual/service.html";
    /**
     * Sort options use 1 to 6 and 11 to 13, with 7 to 10 unused; the values are spread over the
     * following lines rather than grouped.
     */
    public final static int SORT_SHORTEST_DISTANCE = 1;// 距离最近
    public final static int SORT_HOTEST = 2;// 最火爆
    public final static int SORT_PRICE = 3;// 价格
    public final static int SORT_HAS_ATE = 4;// 已吃过
    public final static String RULE_URL = APP_BASE_URL_FOR_SHARE
            + "AppPages/help/redEnvelopeUseRule.html";// 红包使用规则
    public final static int SORT_LOWER_PRICE = 5;// 最低价格
    public final static int SORT_HIGHER_PRICE = 6;// 最高价格
    public final static int SORT_HAS_SEEN = 11;// 已看过
    public final static int SORT_HAS_WATCHED = 12;// 已关注
    public static final int INVOICE_SUCCESS = 110;
    public static final String PAY_SUCCESS_COUNT = "paySuccessCount";
    public final static int SORT_HAVE_COUPON = 13;// 有团购券
    public final static int SHOP_PUBLICITY_IMAGE = 3; // 商家首页的轮播图片
    public final static String WALLET_FLAG = "wallet";
    public final static int SHOP_PUBLICITY_IMAGE_VERSION2 = 8; // 轮播图片
    public final static String SERVICE_URL = APP_BASE_URL_FOR_SHARE + "VAmsg.aspx";
    public final static String RED_EVENLOPE_FLAG = "redEnvelope";
    /**
     * Stored under the key text longtitude exactly as written, so lookups must go through this
     * constant.
     */
    public final static String TARGET_LONGTI = "longtitude";
    public final static String TARGET_LATI = "latitude";
    public final static String TARGET_ADDRESS = "target_address";
    public final static String SHARE_TITLE = "shareTitle";
    public final static String NOTIFY_TYPE = "type";
    public final static String NOTIFY_VALUE = "value";
    public final static String SHARE_INFO_FILE_NAME = "yxShareInfo";
    public static final int BANNER_IMAGE = 2;
    public static final int BANNER_IMAGE_VERSION2 = 9;
    public static final int DISH_IMAGE_BIG = 6;
    public static final int DISH_IMAGE_SMALL = 13;
    public static final int DISH_IMAGE_PLAZA = 7;
    public static final int SHOP_LOGO_IMAGE_VERSION2 = 10;
    public static final int DISH_IMAGE = 1;
    public static final int CUSTOMER_IMAGE = 12;
    /**
     * The key text is fristId, which differs from the spelling in the field name; use the constant
     * to read and write it.
     */
    public static final String SHOP_FITST_ID = "fristId";
    public static final int SHOP_PUBLICITY_IMAGE_VERSION3 = 14;
    public static final int SHOP_LOGO_IMAGE = 4;
    public static final int SHOP_PUBLICITY_IMAGE_VERSION4 = 17;
    public static final int SHOP_DETAIL_IMAGE_VERSION3 = 15;
    public static final int SHOP_PUBLICITY_IMAGE_VERSION5 = 18;
    public static final int SHOP_SETTING_IMAGE = 5;
    public static final int SHOP_MEDAL_IMAGE = 11;

}
