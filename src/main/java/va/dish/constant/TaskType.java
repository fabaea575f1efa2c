/*
 * Assigns a distinct integer code to each kind of client operation, from cookie and location
 * lookup through ordering, payment, coupons, messages and food-diary posts. The class has no state
 * or behaviour: every member is a public static final int. Each value is therefore a compile-time
 * constant that Java inlines into the classes that read it, and it can stand as a case label in a
 * switch. Changing a number needs every class that uses it recompiled.
 */
package va.dish.constant;

/**
 * Codes are not declared in numeric order and leave gaps: 13, 22, 24, 28, 33 to 36, 40, 42, 100
 * and 107 to 110 are unused. Scan the whole list before picking a value for a new code; the
 * highest value in use is 155.
 */
public class TaskType {
    /**
     * Value 1 is the lowest code; no code in this class is zero or negative.
     */
    public static final int TS_GET_COOKIE = 1; // 获得cookie
    public static final int TS_GET_LOCATION = 2; // 获得定位
    public static final int TS_GET_CITYLIST = 3; // 获得全的城市列表
    public static final int TS_UUID_LOGIN = 4; // 用uuid登录
    public static final int TS_GET_COMPANYLIST = 5; // 获取商家列表
    public static final int TS_CHECK_SOFTWARE = 6; // 取最新的程序包地址
    public static final int TS_GET_DISH = 7; // 获取该商家所有菜品
    /**
     * Value 8 is separate from code 46 further down, which also starts a preorder but from the
     * edit screen, so a handler that treats both alike has to match both values.
     */
    public static final int TS_CLIENT_PREORDER_ADD_REQUEST = 8; // 发起一个预点单
    public static final int TS_CLIENT_PREORDER_QUERY = 9; // 点单确认查询
    public static final int TS_CLIENT_SHARE = 10; // 分享
    /**
     * Declared before code 11 although its value is 12, so read the values rather than relying on
     * line order.
     */
    public static final int TS_CLIENT_PRRPAY_LIST = 12; // 预点单列表查询
    public static final int TS_CLIENT_PREORDER_LIST_QUERY = 11; // 已点单列表查询
    /**
     * Value 43 sits among the low codes; the codes 44 to 46 further down continue from it.
     */
    public static final int TS_CLIENT_PREORDER_DETAIL_QUERY = 43; // 已点单详情查询
    public static final int TS_CLIENT_PREORDER_DELETE = 16; // 删除一个订单
    public static final int TS_GET_SHOP_DETAILS = 25; // 餐厅的详细信息和大图list
    /**
     * Value 23 is declared after 25, and 24 between them is unused.
     */
    public static final int TS_GET_BRAND_INFO = 23; // 获取品牌的信息
    public static final int TS_MODIFY_PWD = 15; // 修改密码
    public static final int TS_MODIFY_EMAIL = 17; // 修改邮箱
    public static final int TS_PHONE_LOGIN = 18; // 手机登录
    public static final int TS_MODIFY_PHONE = 19; // 修改手机号
    public static final int TS_CLIENT_FAV_COMPANY = 20; // 收藏的商家
    public static final int TS_QUERY_NEED_RATING = 21; // 查询待评价
    /**
     * Codes 26 and 27 continue from 25 without field comments; 28 is left unused before the
     * invoice-title code 29.
     */
    public static final int TS_CLIENT_SHOP_SELLOFF_REQUEST = 26;
    public static final int TS_CLIENT_SHOP_SELLOFF_COUPON_REQUEST = 27;
    public static final int TS_CLIENT_INVOICE_TITLE = 29; // 发票抬头
    public static final int TS_GET_RATING_INFO = 30; // 获取评价信息
    public static final int TS_RATING_SEND = 31; // 发送评价
    public static final int TS_LOAD_LOCAL_MENU = 32; // 加载本地菜单
    /**
     * Codes 37 to 39 are distinct from TS_UUID_LOGIN (4), so a switch on the task code can give
     * each of these three logins its own path.
     */
    public static final int TS_COUPONINFODETAIL_UUID_LOGIN = 37;
    public static final int TS_COUPONLIST_UUID_LOGIN = 38;
    public static final int TS_SHOPDETAIL_UUID_LOGIN = 39;
    // 用户登陆获取推送
    public static final int TS_LOGIN_FOR_PUSHTOKEN = 41;
    // 取消订单
    public static final int TS_CANCEL_ORDER_REQUEST = 44;
    // 绑定手机
    public static final int TS_BIND_PHONE = 14;
    // 绑定手机弹框
    public static final int TS_BIND_PHONE_DIALOG = 45;
    // 从预点单编辑页发起预点单
    public static final int TS_CLIENT_PREORDER_ADD_REQUEST_PREORDEREDITACTIVITY = 46;
    // 首页列表
    public static final int TS_CLIENT_INDEX_LIST_REQUEST = 47;
    // 设置收藏商家
    public static final int TS_USER_SETFAVORITESHOP_REQUEST = 48;
    // 搜索餐厅
    public static final int TS_CLIENT_SEARCH_SHOP_LIST_REQUEST = 49;
    // 获取本地餐厅
    public static final int TS_GET_LOCATION_OUTSIDE = 50;
    // 获取用户信息
    public static final int TS_USER_INFO_QUERY_REQUEST = 51;
    // 获取手机验证码
    public static final int TS_CLIENT_MOBILE_LOGINNEW_GET_CODE_REQUEST = 52;
    // 手机号注册
    public static final int TS_CLIENT_MOBILE_LOGINNEW_REQUEST = 53;

    // 快速支付
    public static final int TS_FAST_PAY = 54;
    // 用户信息
    public static final int TS_USER_INFO_MODIFYNEW_REQUEST = 55;
    // 原路退款
    public static final int TS_REFUND_ORINGINAL = 56;
    // 用openid登陆
    public static final int TS_CLIENT_BIND_OPEN_ID_REQUEST = 57;
    // 用id查询商家
    public static final int TS_SEARCH_SHOP_BY_ID = 58;
    // 直接支付
    public static final int TS_DIRECT_PAY = 59;
    // 语音验证码
    public static final int TS_VOICE_VALIDATE = 60;
    // 错误log
    public static final int TS_ERROR_LOG_SEND = 61;
    // 更新个人信息
    public static final int TS_UPDATE_INFO = 62;
    // 单独充值
    public static final int TS_RECHARGE_ONLY = 63;
    // 快速充值
    public static final int TS_FAST_PAY_RECHARGE = 64;
    // 直接充值
    public static final int TS_DIRECT_PAY_RECHARGE = 65;
    // 美食日记分享
    public static final int TS_FOODDIARY_SHARED_REQUEST = 66;
    // 检查商圈
    public static final int TS_CHECK_BUSINESSDISTRICT_REQUEST = 67;
    // 已吃过列表
    public static final int TS_CLIENT_HAS_ATE_INDEX_LIST_REQUEST = 68;
    // 发现美食广场首页
    public static final int TS_CLIENT_CHECK_FOODPLAZA_REQUEST = 69;
    // 检查红包
    public static final int TS_CLIENT_CHECK_REDENVELOPE_REQUEST = 70;
    // 上传推送token
    public static final int TS_CLIENT_UPLOAD_PUSH_TOKEN_REQUEST = 71;
    // 商家举报
    public static final int TS_CLIENT_SHOP_REPORT = 72;
    // 点赞
    public static final int TS_CLIENT_DISH_PRAISE_REQUEST = 73;
    // 优惠券详情
    public static final int TS_CLIENT_COUPON_DETAIL_REQUEST = 74;
    // 微信unionid状态
    public static final int TS_CLIENT_WECHAT_UNIONID_STATE = 75;
    // 微信绑定手机号
    public static final int TS_CLIENT_BIND_WX_MODILE = 76;
    // 更新newuuid
    public static final int TS_UPDATE_NEWUUID_REQUEST = 77;
    // 未确认订单提醒
    public static final int TS_CLIENT_UNCONFIRM_PREORDER_REMIND = 78;
    // 订单确认
    public static final int TS_CLIENT_PREORDER_CONFIRM = 79;
    // 获取手机号
    public static final int TS_USER_INFO_TAKE_PHONE_REQUEST = 80;
    // unionid绑定手机获取验证码
    public static final int TS_UNIONID_BIND_PHONE_GETCODE_REQUEST = 81;
    // unionid绑定手机
    public static final int TS_UNIONID_BIND_PHONE_REQUEST = 82;
    // 是否绑定
    public static final int TS_IS_BINDING_MOBILE = 83;
    // 历史优惠券详情
    public static final int TS_CLIENT_HISTORY_COUPON_DETAIL_REQUEST = 85;
    // 抽奖
    public static final int TS_CLIENT_LOTTERY = 87;
    // 商家公告
    public static final int TS_CLIENT_SHOP_NOTICE = 86;
    // 有效优惠券详情
    public static final int TS_CLIENT_VALID_COUPON_DETAIL_REQUEST = 84;
    // 消息标题
    public static final int TS_MessageTitleRequest = 88;
    // 获取消息内容
    public static final int TS_QueryMessageContents = 89;
    // 领取优惠券
    public static final int TS_CustomerGetCouponRequest = 90;
    // 查询推送频率
    public static final int TS_CustomerPushFrequencyRequest = 91;
    // 设置推送频率
    public static final int TS_SetCustomerPushFrequencyRequest = 92;
    // 获取用户积分
    public static final int TS_CustomerIntegralRequest = 93;

    // 获取最新积分
    public static final int TS_LatestIntegralRequest = 94;

    // 获取用户积分流水
    public static final int TS_ClientIntegralOperateListsRequest = 95;

    // 搜索标签
    public static final int TS_SearchTagsRequest = 96;

    // 添加美食日记
    public static final int TS_FoodPostAddRequest = 97;

    // 城市列表
    public static final int TS_CityListRequest = 98;

    // 编辑用户信息
    public static final int TS_EditFoodPostUserInfoRequest = 99;

    // 用户名重名验证
    public static final int TS_IsRepeatUserNameRequest = 106;

    // 检查支付成功
    public static final int TS_CLIENT_CHECK_PAY_SUCCESS = 105;

    // 差额支付
    public static final int TS_CLIENT_PAY_DIFF = 103;
    // 支付成功
    public static final int TS_CLIENT_PAY_SUCCESS = 104;
    // 商家类型
    public static final int TS_CLIENT_SHOP_TYPE_REQUEST = 102;
    // 首页列表
    public static final int TS_CLIENT_INDEX_LIST_V2_REQUEST = 101;
    // 商家广告类型
    public static final int TS_CLIENT_SHOP_AD_TYPE = 111;
    //发现精彩列表
    public static final int TS_CLIENT_FIND_POST_LIST = 112;
    //评论列表
    public static final int TS_CLIENT_POST_COMMENT_LIST = 113;
    //美食日记详情
    public static final int TS_CLIENT_POST_DETAIL = 114;
    //关注的精彩
    public static final int TS_CLIENT_ATTENTION_POST_LIST = 115;
    //点赞
    public static final int TS_CLIENT_POST_PRAISE = 116;
    //收藏
    public static final int TS_CLIENT_POST_COLLECTION = 117;
    //查詢個人中心用戶
    public static final int TS_CLIENT_NEW_USER_INFO = 118;
    //評論美食日記
    public static final int TS_CLIENT_REPLY_COMMENT = 119;
    //點贊用戶列表
    public static final int TS_CLIENT_PRAISED_USERS = 120;
    //粉絲關注用戶
    public static final int TS_CLIENT_FAN_ATTENTION_USERS = 121;
    //按標籤的帖子列表
    public static final int TS_CLIENT_POST_LIST_BY_SIGN = 122;
    //我的帖子列表
    public static final int TS_CLIENT_POST_LIST_MY = 123;
    //我的消息列表
    public static final int TS_CLIENT_MY_MESSAGE_LIST = 124;
    //他人帖子列表
    public static final int TS_CLIENT_POST_LIST_OTHER = 125;
    //收藏列表
    public static final int TS_CLIENT_POST_COLLECTION_LIST = 126;
    //user關注
    public static final int TS_CLIENT_USER_ATTENTION = 127;
    //取消关注用户
    public static final int TS_CLIENT_USER_ATTENTION_CANCEL = 128;
    //评论删除
    public static final int TS_CLIENT_COMMENT_DELETE = 129;

    //postcollectionnum
    public static final int TS_CLIENT_COLLECTION_NUM = 130;
    //postviewnum
    public static final int TS_CLIENT_VIEW_NUM = 131;
    //postpraisenum
    public static final int TS_CLIENT_PRAISE_NUM = 132;
    //postcommentnum
    public static final int TS_CLIENT_COMMENT_NUM = 133;
    //second collection
    public static final int TS_CLIENT_POST_COLLECTION_LIST_SECOND = 134;
    //取消收藏
    public static final int TS_CLIENT_POST_COLLECTION_DELETE = 135;
    //取消点赞
    public static final int TS_CLIENT_POST_PRAISE_CANCEL = 136;
    //消息已讀
    public static final int TS_CLIENT_MESSAGE_READ = 137;

    /**
     * Declared final static instead of static final; Java treats the modifier order the same, so
     * these are compile-time constants like every field above. Codes 138 to 141 run on from 137
     * without field comments.
     */
    public final static int TS_FOODCOUPON_POST_LIST = 138;
    public final static int TS_HOT_POST_LIST = 139;
    public final static int TS_UNATTENTIONFOODUSER_POST_LIST = 140;
    public final static int TS_INVITEFOODUSER_POST_LIST = 141;

    //发送邀请
    public final static int TS_SENDINVITION_Request = 142;
    /**
     * Code 143 fills the step between the invitation code 142 and the tag-search code 144.
     */
    public final static int TS_CLIENT_POST_REWARD = 143;
    //通过tag搜索日记
    public final static int TS_CLIENT_SEARCH_TAG_POST = 144;

    public final static int TS_ACTIVAE_COMMENT = 145;

    //分享
    public final static int TS_POST_SHARE = 146;
    //商家关联日记
    public final static int TS_POST_COLLECTION_BY_SHOP = 147;
    public final static int TS_FOODUSERVS_POST = 148;

    //推荐美食达人
    public final static int TS_RECOMMENDFOODUSERs_POST = 149;
    //帖子删除
    public final static int TS_CLIENT_POST_DELETE = 150;

    //用户任务完成
    public final static int TS_PSOT_USERTASKFINISH = 151;

    /**
     * Codes 151 to 154 share the TS_PSOT_ prefix and run consecutively into 155 below.
     */
    public final static int TS_PSOT_FOODPOST_ACCUSATION = 152;

    public final static int TS_PSOT_DELE_MESSAGE = 153;

    public final static int TS_PSOT_SHOP_COLLECTION = 154;
    /**
     * Last field and highest code at 155; a code added after it would take 156 unless it fills one
     * of the gaps listed on the class.
     */
    public final static int TS_FoodUserCityEditRequest = 155;
}
