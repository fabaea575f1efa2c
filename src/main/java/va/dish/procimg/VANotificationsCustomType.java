/*
 * Integer codes for the type of a new notification, kept as public int constants. The codes are
 * distinct and run from 1 to 25, skipping 12 and 19.
 */
package va.dish.procimg;

/**
 * 新消息通知的类型
 */
public class VANotificationsCustomType {
    //优惠券
    public final static int NOTIFICATIONS_COUPON = 1;
    //用户登录
    public final static int NOTIFICATIONS_LOGIN_REWORD = 2;
    //注册成功奖励金
    public final static int NOTIFICATIONS_REGISTER_REWORD = 3;
    //绑定优惠券
    public final static int NOTIFICATIONS_VERIFY_COUPON_REWORD = 4;
    //绑定手机
    public final static int NOTIFICATIONS_VERIFY_MOBILE_REWORD = 5;
    //邀请好友成功
    public final static int NOTIFICATIONS_INVITE_CUSTOMER_REWORD = 6;
    //后台手动发送奖励金
    public final static int NOTIFICATIONS_CUSTOM_ENCOURAGE_SEND_MONEY = 7;
    //后台手动发送优惠券
    public final static int NOTIFICATIONS_CUSTOM_ENCOURAGE_SEND_COUPON = 8;
    //退款后返还的优惠券
    public final static int NOTIFICATIONS_CUSTOM_PAYBACK = 9;
    /**
     * Because these are static final int constants, their values are inlined into the classes that
     * use them, so changing one requires recompiling those callers.
     */
    public final static int NOTIFICATIONS_SYB_REFUND = 10;
    public final static int NOTIFICATIONS_EVALUATION = 11;
    //推荐好友
    public final static int NOTIFICATIONS_RECOMMEND=13;
    //消息跳转到订单页面
    public final static int NOTIFICATIONS_ORDER=14;
    //消息跳转到红包页面
    public final static int NOTIFICATIONS_REDENVELOPE=15;
    //消息跳转到订单列表页面
    public final static int NOTIFICATIONS_ORDERLIST=16;
    //消息跳转到订单完成页面
    public final static int NOTIFICATIONS_ORDERCOMPLETE=17;
    //消息跳转充值页面
    public final static int NOTIFICATIONS_RECHARGE=18;
    //消息跳转订单详情页面
    public final static int NOTIFICATIONS_ORDERDETAIL=20;
    //红包获得通知
    public final static int NOTIFICATIONS_REDENVELOPE_GET=21;
    /**
     * Codes 22 to 24 follow the same plain int scheme, and 25 below is the highest code defined.
     */
    public final static int NOTIFICATIONS_FOODPLAZA=22;
    public final static int NOTIFICATIONS_INDEX=23;
    public final static int NOTIFICATIONS_WELFARE=24;
    //跳转到积分页面
    public final static int NOTIFICATIONS_INTEGRAL=25;

}
