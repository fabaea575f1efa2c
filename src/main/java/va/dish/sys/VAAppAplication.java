package va.dish.sys;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import va.dish.mesage.ClientIntegralOperateListsResponse;
import va.dish.mesage.VAClientCookieLoginResponse;
import va.dish.procimg.VACacheData;
import va.dish.procimg.VAIndexList;
import va.dish.procimg.VAMenuInfoForAndroid;
import va.dish.procimg.VAMenuPreorder;
import va.dish.procimg.VAMenuTypeForAndroid;
import va.dish.procimg.VAPayMode;
import va.dish.procimg.VAPreorder;
import va.dish.utility.ExceptionHandler;

/**
 * The application: holds the state the screens share (the user kept in CacheInfo.xml, the
 * server's pay modes, the shops seen), keeps crash reports and sets up Fresco for the launch
 * image and the lists.
 */
public class VAAppAplication extends Application {
    private static VAAppAplication instance;

    /** The user and place kept between runs; LaunchActivity reads it back from CacheInfo.xml. */
    public static VACacheData mCacheData = new VACacheData();
    public static List<VAPayMode> payModeList;
    /** Shops seen in lists and searches, by shop id. */
    public static Map<Integer, VAIndexList> mIndexListMap = new HashMap<>();
    public static String mVersionName;
    /** Whether the app is in the foreground. */
    public static boolean isActive;
    public static boolean isNeedRefreshOrderList;
    public static boolean isExitAppNotification;
    public static boolean isFavOperator;
    public static int sharedFalg;
    public static long weixinSharePreorderId;
    /** Weights of praise and sales in the dish order, from the cookie login. */
    public static double praisedFactor;
    public static double soldFactor;

    /** Set by LaunchActivity; a screen that finds it unset restarts the app from there. */
    private boolean runningFlag;
    private VAClientCookieLoginResponse cookieInfo;
    private ClientIntegralOperateListsResponse integralList;
    /** Each shop's ordered dishes and its menu read from the menu file, by shop id. */
    private final Map<Integer, VAPreorder> preorders = new HashMap<>();
    private final Map<Integer, VAMenuInfoForAndroid> menus = new HashMap<>();

    public static VAAppAplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        try {
            // If the lookup fails, mVersionName stays null.
            mVersionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Crash capture starts before Fresco, so a failure while setting up Fresco is still kept.
        ExceptionHandler.getInstance().init();
        Fresco.initialize(this);
    }

    /** Logged in when the kept user has a phone number; logging out clears it. */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(mCacheData.getPhone());
    }

    public static VAIndexList getRestaurant(int shopId) {
        return mIndexListMap.get(shopId);
    }

    /**
     * Creates the shop's VAPreorder on first use, so this never returns null. The same object then
     * lasts as long as the process does.
     */
    public VAPreorder getResPreorder(int shopId) {
        if (!preorders.containsKey(shopId)) {
            preorders.put(shopId, new VAPreorder());
        }
        return preorders.get(shopId);
    }

    /**
     * This is a copy. Changes to it do not reach the shop's order.
     */
    public List<VAMenuPreorder> getPreorder(int shopId) {
        return getResPreorder(shopId).getPreorderList();
    }

    public void addVAMenuInfo(int shopId, VAMenuInfoForAndroid menuInfo) {
        menus.put(shopId, menuInfo);
    }

    public boolean isMenuSaved(int shopId) {
        return menus.containsKey(shopId);
    }

    /** The dish types of the shop's first menu, or null before its menu is read. */
    public List<VAMenuTypeForAndroid> getRestaurantMenuType(int shopId) {
        VAMenuInfoForAndroid menuInfo = menus.get(shopId);
        return menuInfo == null || menuInfo.menus == null || menuInfo.menus.isEmpty() ? null : menuInfo.menus.get(0).typeList;
    }

    public boolean getRunningFlag() {
        return runningFlag;
    }

    public void setRunningFlag(boolean runningFlag) {
        this.runningFlag = runningFlag;
    }

    public VAClientCookieLoginResponse getCookieInfo() {
        return cookieInfo;
    }

    public void setCookieInfo(VAClientCookieLoginResponse cookieInfo) {
        this.cookieInfo = cookieInfo;
    }

    public void setIntegralList(ClientIntegralOperateListsResponse integralList) {
        this.integralList = integralList;
    }

    /** Closes every screen; the next screen to start goes through LaunchActivity again. */
    public void exitApp(Context context) {
        runningFlag = false;
        VAAppManager.getAppManager().AppExit(false);
    }
}
