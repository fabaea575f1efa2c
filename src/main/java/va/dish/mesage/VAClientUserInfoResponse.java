/*
 * Holds a client user's account summary as one network message: profile, membership grade and
 * name, package balance, help-center links, order counts, package and recharge-activity lists,
 * red-envelope amounts, coupon flags and a points-exchange entrance. The constructor sets the
 * inherited type field to 1121 and nothing else, so every other field keeps Java's default (null,
 * 0, 0.0 or false) until assigned. All data fields are public, so the getters and setters below
 * and direct field access reach the same storage. Six fields (servicePhone, haveCouponCount,
 * haveCoupon, haveUncheckCoupon, integralEntrance, userID) have no accessor and can only be read
 * or written directly.
 */
package va.dish.mesage;

import java.util.List;
import java.util.UUID;

import va.dish.procimg.ClientIntegralEntrance;
import va.dish.procimg.RechargeActivitiesInfo;
import va.dish.procimg.VAPayMode;

public class VAClientUserInfoResponse extends VANetworkMessageEx {
    public String userName; // 用户名
    public int customerSex; // 用户性别
    public String personalImgInfo;	// 个人头像
    public String mobilePhoneNumber;	// 手机号
    public int currentPlatformVipGrade;	// 当前平台会员等级
    public String cureentPlatformVipName; // 当前平台会员名称
    public double money19dianRemained;	// 套餐余额
    public String guideUrl; // 帮助中心-新手指南
    public String introductionUrl; // 帮助中心-产品介绍
    public String faqUrl; // 帮助中心-常见问题
    public String feedbackUrl; // 帮助中心-意见反馈
    public String serviceUrl; // 帮助中心-在线客服
    public String vipImgUrl; // 当前平台会员图标

    public int validPreorderCount; // 未完成的点单(预定单)数量
    public int notEvaluatedCount; // 待评价的点单(预定单)数量

    public List<VAPayMode> payModeList; // 套餐列表
    public List<RechargeActivitiesInfo> recharge; // 套餐活动列表
    public boolean isShowRechargeActivities; // 是否显示走马灯
    public boolean isHaveEffectiveActivities; // 是否有有效的活动

    public int defaultPayment; // 默认套餐
    public double executedRedEnvelopeAmount; // 已使用红包或返现总金额(元)
    public double notExecutedRedEnvelopeAmount; // 可以使用的红包或返现总金额(元)
    public String customerRedEnvelopeDetailUrl; // 红包或返现详情入口
    public String servicePhone; // 客服电话
    public int haveCouponCount;//有效优惠券数量
    public boolean haveCoupon;//是否有优惠券
    public boolean haveUncheckCoupon;//是否有未查看的优惠券
    public ClientIntegralEntrance integralEntrance;//积分兑换入口
    /**
     * Has no accessor and is left out of toString, unlike OfficialUserID below.
     */
    public UUID userID;
    /**
     * Starts with a capital letter, unlike every other field; its accessors are getOfficialUserID
     * and setOfficialUserID, and toString labels it officialUserID.
     */
    public UUID OfficialUserID;

    public UUID getOfficialUserID()
    {
    	return OfficialUserID;
    }
    
    public void setOfficialUserID(UUID officialUserID)
    {
    	this.OfficialUserID = officialUserID;
    }
    
    /**
     * Only the type code is set here, so payModeList, recharge, integralEntrance and the strings
     * stay null; code reading a received message must handle any of them being null when the
     * sender left them unset.
     */
    public VAClientUserInfoResponse(){
        type = 1121;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobilePhoneNumber() {
        return mobilePhoneNumber;
    }

    public void setMobilePhoneNumber(String mobilePhoneNumber) {
        this.mobilePhoneNumber = mobilePhoneNumber;
    }

    public int getCustomerSex() {
        return customerSex;
    }

    public void setCustomerSex(int customerSex) {
        this.customerSex = customerSex;
    }

    public int getCurrentPlatformVipGrade() {
        return currentPlatformVipGrade;
    }

    public void setCurrentPlatformVipGrade(int currentPlatformVipGrade) {
        this.currentPlatformVipGrade = currentPlatformVipGrade;
    }

    public String getCureentPlatformVipName() {
        return cureentPlatformVipName;
    }

    public void setCureentPlatformVipName(String cureentPlatformVipName) {
        this.cureentPlatformVipName = cureentPlatformVipName;
    }

    /**
     * Amounts are doubles, so sums can pick up binary rounding (0.1 + 0.2 gives
     * 0.30000000000000004); round before showing or comparing them.
     */
    public double getMoney19dianRemained() {
        return money19dianRemained;
    }

    public void setMoney19dianRemained(double money19dianRemained) {
        this.money19dianRemained = money19dianRemained;
    }

    public String getGuideUrl() {
        return guideUrl;
    }

    public void setGuideUrl(String guideUrl) {
        this.guideUrl = guideUrl;
    }

    public String getIntroductionUrl() {
        return introductionUrl;
    }

    public void setIntroductionUrl(String introductionUrl) {
        this.introductionUrl = introductionUrl;
    }

    public String getFaqUrl() {
        return faqUrl;
    }

    public void setFaqUrl(String faqUrl) {
        this.faqUrl = faqUrl;
    }

    public String getFeedbackUrl() {
        return feedbackUrl;
    }

    public void setFeedbackUrl(String feedbackUrl) {
        this.feedbackUrl = feedbackUrl;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public String getPersonalImgInfo() {
        return personalImgInfo;
    }

    public void setPersonalImgInfo(String personalImgInfo) {
        this.personalImgInfo = personalImgInfo;
    }

    public String getVipImgUrl() {
        return vipImgUrl;
    }

    public void setVipImgUrl(String vipImgUrl) {
        this.vipImgUrl = vipImgUrl;
    }

    public int getValidPreorderCount() {
        return validPreorderCount;
    }

    public void setValidPreorderCount(int validPreorderCount) {
        this.validPreorderCount = validPreorderCount;
    }

    public int getNotEvaluatedCount() {
        return notEvaluatedCount;
    }

    public void setNotEvaluatedCount(int notEvaluatedCount) {
        this.notEvaluatedCount = notEvaluatedCount;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this message;
     * setPayModeList likewise keeps the caller's list rather than a copy.
     */
    public List<VAPayMode> getPayModeList() {
        return payModeList;
    }

    public void setPayModeList(List<VAPayMode> payModeList) {
        this.payModeList = payModeList;
    }

    /**
     * Shares the list the same way as payModeList: the reference is handed out and stored as is.
     */
    public List<RechargeActivitiesInfo> getRecharge() {
        return recharge;
    }

    public void setRecharge(List<RechargeActivitiesInfo> recharge) {
        this.recharge = recharge;
    }

    /**
     * Method and field share the name isShowRechargeActivities, which Java allows; the setter
     * drops the is prefix, so the bean property name is showRechargeActivities.
     */
    public boolean isShowRechargeActivities() {
        return isShowRechargeActivities;
    }

    public void setShowRechargeActivities(boolean showRechargeActivities) {
        isShowRechargeActivities = showRechargeActivities;
    }

    /**
     * Same pattern as isShowRechargeActivities: the getter keeps the is-prefixed name and the
     * setter drops it, both acting on the is-prefixed field.
     */
    public boolean isHaveEffectiveActivities() {
        return isHaveEffectiveActivities;
    }

    public void setHaveEffectiveActivities(boolean haveEffectiveActivities) {
        isHaveEffectiveActivities = haveEffectiveActivities;
    }

    public int getDefaultPayment() {
        return defaultPayment;
    }

    public void setDefaultPayment(int defaultPayment) {
        this.defaultPayment = defaultPayment;
    }

    public double getExecutedRedEnvelopeAmount() {
        return executedRedEnvelopeAmount;
    }

    public void setExecutedRedEnvelopeAmount(double executedRedEnvelopeAmount) {
        this.executedRedEnvelopeAmount = executedRedEnvelopeAmount;
    }

    public double getNotExecutedRedEnvelopeAmount() {
        return notExecutedRedEnvelopeAmount;
    }

    public void setNotExecutedRedEnvelopeAmount(double notExecutedRedEnvelopeAmount) {
        this.notExecutedRedEnvelopeAmount = notExecutedRedEnvelopeAmount;
    }

    public String getCustomerRedEnvelopeDetailUrl() {
        return customerRedEnvelopeDetailUrl;
    }

    public void setCustomerRedEnvelopeDetailUrl(String customerRedEnvelopeDetailUrl) {
        this.customerRedEnvelopeDetailUrl = customerRedEnvelopeDetailUrl;
    }

    /**
     * Builds one line by string concatenation: null strings and lists print as null, non-null
     * lists through their own toString, and strings are wrapped in single quotes. Every field
     * declared here appears except integralEntrance and userID; inherited fields, including type,
     * are not printed.
     */
    @Override
    public String toString() {
        return "VAClientUserInfoReponse{" +
                "operatorUserName='" + userName + '\'' +
                ", customerSex=" + customerSex +
                ", personalImgInfo='" + personalImgInfo + '\'' +
                ", mobilePhoneNumber='" + mobilePhoneNumber + '\'' +
                ", currentPlatformVipGrade=" + currentPlatformVipGrade +
                ", cureentPlatformVipName='" + cureentPlatformVipName + '\'' +
                ", money19dianRemained=" + money19dianRemained +
                ", guideUrl='" + guideUrl + '\'' +
                ", introductionUrl='" + introductionUrl + '\'' +
                ", faqUrl='" + faqUrl + '\'' +
                ", feedbackUrl='" + feedbackUrl + '\'' +
                ", serviceUrl='" + serviceUrl + '\'' +
                ", vipImgUrl='" + vipImgUrl + '\'' +
                ", validPreorderCount=" + validPreorderCount +
                ", notEvaluatedCount=" + notEvaluatedCount +
                ", payModeList=" + payModeList +
                ", recharge=" + recharge +
                ", isShowRechargeActivities=" + isShowRechargeActivities +
                ", isHaveEffectiveActivities=" + isHaveEffectiveActivities +
                ", defaultPayment=" + defaultPayment +
                ", executedRedEnvelopeAmount=" + executedRedEnvelopeAmount +
                ", notExecutedRedEnvelopeAmount=" + notExecutedRedEnvelopeAmount +
                ", customerRedEnvelopeDetailUrl='" + customerRedEnvelopeDetailUrl + '\'' +
                ", servicePhone='" + servicePhone + '\'' +
                ", haveCouponCount=" + haveCouponCount +
                ", haveCoupon=" + haveCoupon +
                ", haveUncheckCoupon=" + haveUncheckCoupon +
                ", officialUserID=" + OfficialUserID +
                '}';
    }
}
