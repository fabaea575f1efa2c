package app.order.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.DishServer;
import stubs.server.Phone;
import va.dish.procimg.VACacheData;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;
import va.order.sys.base.AlarmBuyStampsReceiver;
import va.order.util.CacheStorage;
import va.order.util.MainTabController;
import va.order.util.PrefsUtil;

/**
 * Ordering and paying on the phone with the server stand-in: the menu tab of shop 101 (小南国: 红烧肉
 * 48; 清炒虾仁 小份 58 / 大份 88 with tastes; 茶位费 2 a head; coupon 满100减10) with its search and
 * checkout, the recharge offers of the 我的 tab and their reminder, and a reward with no default pay
 * mode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class MenuCheckoutTest {
    /**
     * Offer times in the seed and the alarm times are compared in this form.
     */
    private static final DateTimeFormatter HMS = DateTimeFormatter.ofPattern("HH:mm:ss");
    private DishServer server;
    private ObjectNode user;
    private Phone phone;
    private ShopActivity shop;

    @Before
    public void startServer() throws Exception {
        server = new DishServer(0);
        System.setProperty("dish.server", server.url());
        // the phone is in central Shanghai
        System.setProperty("dish.location", "31.2304,121.4737,上海");
        VAAppAplication.mCacheData = new VACacheData();
        MainTabController.pendingTab = "";
        // an earlier start showed the guide
        PrefsUtil.putPref("UXIAN", "UXIAN-ISFIRSTSTART", false);
        user = server.newUser();
        // The number matches the one typed in logIn, so logging in reaches this user.
        user.put("mobilePhone", "13800000001");
        phone = new Phone();
    }

    @After
    public void stopServer() {
        phone.closeAll();
        System.clearProperty("dish.server");
        System.clearProperty("dish.location");
        server.stop();
    }

    private void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs the app for at most 30 seconds and fails if the condition never holds.
        assertTrue("timed out", phone.runUntil(done, 30));
    }

    /** On the login screen: the phone number, and the code that the server keeps for it. */
    private void logIn() throws InterruptedException {
        LoginActivity login = phone.runUntil(LoginActivity.class, 10);
        ((EditText) login.findViewById(R.id.login_phone_number)).setText("13800000001");
        phone.tap("获取验证码");
        // The code is sent asynchronously; the test reads it from the server's map once it is
        // there.
        waitFor(() -> server.loginCodes.containsKey("13800000001"));
        ((EditText) login.findViewById(R.id.login_code)).setText(server.loginCodes.get("13800000001"));
        login.findViewById(R.id.tv_finish).performClick();
    }

    /** What an earlier login left: its token stored, so this start logs in with it. */
    private void storeToken() {
        VAAppAplication.mCacheData.setCookie(user.path("cookie").getTextValue());
        // The token is saved to the file and memory is then cleared, so the launch logs in from
        // the file.
        CacheStorage.saveCacheInfo(VAAppAplication.getInstance());
        VAAppAplication.mCacheData = new VACacheData();
    }

    /** From the icon: 餐厅, 上海 (a first start is nationwide), 小南国, and a swipe to its 点菜 page. */
    private void openMenu() throws InterruptedException {
        phone.tapIcon();
        assertNotNull(phone.runUntil(MainContentTabActivity.class, 20));
        phone.tap("餐厅");
        // On a first start the 餐厅 tab asks for a city, so 上海 is picked before the shop list shows.
        waitFor(() -> shown("选择城市"));
        phone.tap("选择城市");
        phone.runUntil(CityListActivity.class, 10);
        waitFor(() -> shown("上海"));
        phone.tap("上海");
        phone.runUntil(MainContentTabActivity.class, 10);
        waitFor(() -> shown("小南国"));
        phone.tap("小南国");
        shop = phone.runUntil(ShopActivity.class, 10);
        ViewPager pages = (ViewPager) shop.findViewById(R.id.viewpager);
        waitFor(() -> pages.getAdapter() != null);
        // The page is found by its title rather than by a fixed index.
        for (int i = 0; i < pages.getAdapter().getCount(); i++) {
            if ("点菜".contentEquals(pages.getAdapter().getPageTitle(i))) {
                pages.setCurrentItem(i);
            }
        }
        // Dish rows exist only once the menu has loaded and been laid out.
        waitFor(() -> row("红烧肉") != null);
    }

    private boolean shown(String text) {
        return Phone.find(phone.top().getWindow().getDecorView(), text) != null;
    }

    /** The laid-out row of the dish, or null. */
    private View row(String dishName) {
        ViewGroup list = (ViewGroup) shop.findViewById(R.id.dish_exlist);
        // The list may not exist yet, and only laid-out rows are searched, so a dish off screen
        // gives null.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.tv_dish_name);
            if (name != null && dishName.equals(name.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String count(String dishName) {
        return ((TextView) row(dishName).findViewById(R.id.tv_dish_number)).getText().toString();
    }

    /** 红烧肉 at once, and 清炒虾仁 大份 微辣 through the dish standard screen. */
    private void orderTwoDishes() throws InterruptedException {
        // 红烧肉 is added directly. 清炒虾仁 has two sizes, so its plus opens the size screen.
        row("红烧肉").findViewById(R.id.iv_dish_item_plus).performClick();
        row("清炒虾仁").findViewById(R.id.iv_dish_item_plus).performClick();
        DishStandardActivity standard = phone.runUntil(DishStandardActivity.class, 10);
        ViewGroup scales = (ViewGroup) standard.findViewById(R.id.ll_dish_scale_item_container);
        // The second size is 大份 at 88.
        scales.getChildAt(1).findViewById(R.id.rb_dish_checked).performClick();
        // Lets the tastes refresh for the chosen size before they are searched.
        phone.run(100);
        ViewGroup options = (ViewGroup) standard.findViewById(R.id.exlv_dish_standard);
        for (int i = 0; i < options.getChildCount(); i++) {
            TextView taste = (TextView) options.getChildAt(i).findViewById(R.id.tv_taste_item_name);
            if (taste != null && "微辣".equals(taste.getText().toString())) {
                options.getChildAt(i).findViewById(R.id.rb_taste_checked).performClick();
            }
        }
        standard.findViewById(R.id.iv_dish_sda_done).performClick();
        // Returning must resume the same shop screen, not a new one.
        assertSame(shop, phone.runUntil(ShopActivity.class, 10));
        phone.run(100);
    }

    @Test
    public void orderedDishesShowTheirCountAndTotal() throws Exception {
        openMenu();
        orderTwoDishes();
        assertEquals("1", count("红烧肉"));
        assertEquals("1", count("清炒虾仁"));
        assertEquals("微辣", shop.mPresenterImpl.preorder.getProrderDishList(2).get(0).mOrderInfo.dishTaste.tasteName);
        // 48 + 88 = 136, which reaches the 100 threshold of the coupon, so 136 - 10 = 126.00.
        assertEquals("￥126.00", text(shop, R.id.tv_discount_price_bottom));
        assertEquals("已省10.00元", text(shop, R.id.tv_reduction));

        row("红烧肉").findViewById(R.id.iv_dish_item_minus).performClick();
        phone.run(100);
        // Removing the only 红烧肉 drops the dish entirely, not just to zero.
        assertFalse(shop.mPresenterImpl.preorder.isDishExist(1));
        // 88 alone is below 100, so the coupon no longer applies.
        assertEquals("￥88.00", text(shop, R.id.tv_discount_price_bottom));
    }

    /**
     * Orders two dishes, confirms the tea fee for two and presses pay: 48 + 88 + 4 - coupon 10 = 130.
     */
    private void orderAndPay() throws InterruptedException {
        orderTwoDishes();
        pay();
        // The first pay asks to confirm the tea fee for two guests. The second pay goes on to
        // payment.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.next_btn).performClick();
        pay();
    }

    private void pay() throws InterruptedException {
        Thread.sleep(600); // a second tap within half a second counts as a double tap and is ignored
        shop.findViewById(R.id.btn_pay_confirm).performClick();
        phone.run(100);
    }

    private ObjectNode onlyOrder() {
        assertEquals(1, server.orders.size());
        return server.orders.get(0);
    }

    @Test
    public void balanceThatCoversTheOrderPaysIt() throws Exception {
        // 500 covers 130, leaving 500 - 130 = 370.
        user.put("money19dianRemained", 500);
        storeToken();
        openMenu();
        orderAndPay();
        assertNotNull(phone.runUntil(PreOrderDetailActivityNew.class, 20));
        ObjectNode order = onlyOrder();
        assertTrue(order.path("isPaid").getBooleanValue());
        assertEquals(130.0, order.path("amount").getDoubleValue(), 0.001);
        assertEquals(370.0, user.path("money19dianRemained").getDoubleValue(), 0.001);
    }

    @Test
    public void aShortBalanceWithoutRechargePaysByTheChosenModeAndStaysUnpaid() throws Exception {
        // 20 does not cover 130. No token is stored, so paying first requires a login.
        user.put("money19dianRemained", 20);
        openMenu();
        orderAndPay();
        logIn();
        // After the login the same shop screen comes back, and pay is pressed again.
        assertSame(shop, phone.runUntil(ShopActivity.class, 20));
        pay();
        assertNotNull(phone.runUntil(RechargeSelectActivity.class, 20));
        assertFalse(onlyOrder().path("isPaid").getBooleanValue());
        // the recharge rules are a page of the server
        phone.tap("充值规则");
        AdActivity rules = phone.runUntil(AdActivity.class, 10);
        assertEquals(server.url() + "AppPages/service.html", shadowOf((WebView) rules.findViewById(R.id.webview)).getLastLoadedUrl());
        phone.back();
        assertNotNull(phone.runUntil(RechargeSelectActivity.class, 10));
        phone.tap("不参与，直接支付");
        assertNotNull(phone.runUntil(PayModeActivity.class, 10));
        phone.tap("支付宝");
        // the Alipay stand-in answers that the user cancelled: the pay modes come back
        waitFor(() -> onlyOrder().path("payMode").getIntValue() == 1 && phone.top() instanceof PayModeActivity);
        assertFalse(onlyOrder().path("isPaid").getBooleanValue());
        // Nothing was paid, so the balance is unchanged.
        assertEquals(20.0, user.path("money19dianRemained").getDoubleValue(), 0.001);

        // choosing UnionPay instead posts the order again with it; its stand-in never pays either
        phone.tap("银联");
        waitFor(() -> onlyOrder().path("payMode").getIntValue() == 3);
        assertSame(shop, phone.runUntil(ShopActivity.class, 10));
        assertFalse(onlyOrder().path("isPaid").getBooleanValue());
    }

    @Test
    public void searchFindsADishByNameAndNothingForAnUnknownName() throws Exception {
        openMenu();
        shop.findViewById(R.id.tv_dishsearch_input).performClick();
        DishSearchActivity search = phone.runUntil(DishSearchActivity.class, 10);
        EditText input = search.mRootView.getActionBar().getEditText();
        ListView results = (ListView) search.findViewById(R.id.lv_search_dish);

        input.setText("红烧");
        // Results are filled in asynchronously.
        waitFor(() -> results.getAdapter() != null && results.getAdapter().getCount() == 1);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals("红烧肉", ((TextView) results.getAdapter().getView(0, null, results).findViewById(R.id.tv_dish_name)).getText().toString());

        input.setText("麻婆豆腐");
        waitFor(() -> search.findViewById(R.id.tv_search_fail).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, results.getVisibility());
    }

    @Test
    public void anOfferThatBeginsLaterSetsAReminderWhoseNotificationOpensTheOffersAndAnOpenOneStaysUnpaid() throws Exception {
        user.put("money19dianRemained", 20);
        // The offer is moved before the app starts, so the app loads the new times.
        LocalTime begin = offerBeginsInAnHour();
        phone.tapIcon();
        phone.runUntil(MainContentTabActivity.class, 20);
        phone.tap("我的");
        logIn();
        assertNotNull(phone.runUntil(MainContentTabActivity.class, 20));
        // Lets the 我的 tab finish loading after the login.
        phone.run(2000);
        // a reminder set on an earlier visit goes off: the 我的 tab has no other way to its offers
        Application app = RuntimeEnvironment.getApplication();
        // The receiver is called directly, as the alarm would call it.
        app.sendBroadcast(new Intent(app, AlarmBuyStampsReceiver.class));
        phone.run(500);
        phone.tapNotification();
        assertNotNull(phone.runUntil(RechargeSelectActivity.class, 10));

        phone.tap("午市充200元送30元");
        assertNotNull(phone.runUntil(PayModeActivity.class, 10));
        phone.tap("支付宝");
        // the offer has not begun: the server answers -2163, and the app offers a reminder
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        remindMe(begin);

        // Fires the alarm that remindMe checked.
        phone.alarmsGoOff();
        phone.run(500);
        phone.tapNotification();
        assertNotNull(phone.runUntil(RechargeSelectActivity.class, 10));
        // an open offer is paid with the default now kept (支付宝), whose stand-in answers cancelled
        assertEquals(1, user.path("defaultPayment").getIntValue());
        phone.tap("充100元送10元");
        assertNotNull(phone.runUntil(PayModeActivity.class, 20));
        assertEquals(20.0, user.path("money19dianRemained").getDoubleValue(), 0.001);
    }

    /** Moves the seed's second offer (午市充200元送30元) to begin an hour from now; its beginning. */
    private LocalTime offerBeginsInAnHour() {
        // The offer times are China time, so the current time is taken in GMT+8.
        LocalTime begin = LocalTime.now(ZoneId.of("GMT+8")).plusHours(1);
        // Index 1 is the seed's second offer.
        ObjectNode later = (ObjectNode) server.seed.path("rechargeActivities").get(1);
        later.put("beginTime", begin.format(HMS));
        later.put("endTime", begin.plusHours(1).format(HMS));
        return begin;
    }

    /** Taps 提醒我 on the reminder offer: an alarm five minutes before the offer begins, China time. */
    private static void remindMe(LocalTime begin) {
        ShadowDialog.getLatestDialog().findViewById(R.id.miss_recharge_yes_btn).performClick();
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // The trigger time is epoch milliseconds. It is read in GMT+8 whatever the machine's zone.
        // For example, an offer at 14:00:00 gives an alarm at 13:55:00.
        SimpleDateFormat china = new SimpleDateFormat("HH:mm:ss");
        china.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        assertEquals(begin.minusMinutes(5).format(HMS), china.format(alarms.peekNextScheduledAlarm().triggerAtTime));
    }

    /** Orders at 小南国 and pays with the later offer (午市充200元送30元) by 支付宝, until the menu offers its reminder. */
    private void chooseTheLaterOfferAtCheckout() throws InterruptedException {
        storeToken();
        openMenu();
        orderAndPay();
        assertNotNull(phone.runUntil(RechargeSelectActivity.class, 20));
        phone.tap("午市充200元送30元");
        assertNotNull(phone.runUntil(PayModeActivity.class, 10));
        phone.tap("支付宝");
        // the offer has not begun: the server answers -2163, and the menu offers a reminder
        waitFor(() -> phone.top() == shop && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anOfferNotYetBegunAtCheckoutOffersItsReminderAndPayingAgainSendsTheSameOrder() throws Exception {
        user.put("money19dianRemained", 20);
        LocalTime begin = offerBeginsInAnHour();
        chooseTheLaterOfferAtCheckout();
        remindMe(begin);

        // The second pay must post the same order, and onlyOrder still finds exactly one.
        pay();
        assertNotNull(phone.runUntil(RechargeSelectActivity.class, 20));
        phone.tap("不参与，直接支付");
        // paid with the mode now kept (支付宝), whose stand-in answers cancelled: the pay modes come back
        assertNotNull(phone.runUntil(PayModeActivity.class, 20));
        assertFalse(onlyOrder().path("isPaid").getBooleanValue());
    }

    @Test
    public void anOfferWhoseBeginningIsNoClockTimeSetsNoReminder() throws Exception {
        user.put("money19dianRemained", 20);
        LocalTime begin = offerBeginsInAnHour();
        ((ObjectNode) server.seed.path("rechargeActivities").get(1)).put("beginTime", begin.format(DateTimeFormatter.ofPattern("HH:mm")));
        chooseTheLaterOfferAtCheckout();
        ShadowDialog.getLatestDialog().findViewById(R.id.miss_recharge_yes_btn).performClick();
        Application app = RuntimeEnvironment.getApplication();
        assertNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());
    }

    @Test
    public void aRewardWithNoDefaultPayModeIsSentAgainWithTheChosenOne() throws Exception {
        storeToken();
        phone.tapIcon();
        MainContentTabActivity main = phone.runUntil(MainContentTabActivity.class, 20);
        // the first post of the 美食 feed: its reward button, then 打赏 on the dialog
        waitFor(() -> main.findViewById(R.id.tv_post_reward) != null);
        main.findViewById(R.id.tv_post_reward).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertNotNull(phone.runUntil(PayModeActivity.class, 10));
        phone.tap("支付宝");
        // sent again with 支付宝, whose stand-in answers cancelled
        waitFor(() -> "打赏失败".equals(ShadowToast.getTextOfLatestToast()));
        // The pay mode chosen here is kept as the user's default, 1 for 支付宝.
        assertEquals(1, user.path("defaultPayment").getIntValue());
        assertNotNull(phone.runUntil(PayModeActivity.class, 10));
    }
}
