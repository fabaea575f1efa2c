package app.order.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.DishServer;
import va.dish.procimg.VACacheData;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;

/**
 * The menu tab of shop 101 (小南国: 红烧肉 48; 清炒虾仁 小份 58 / 大份 88 with tastes; 茶位费 2 a head;
 * coupon 满100减10) with the server stand-in: ordering, searching and paying.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuCheckoutTest {
    private DishServer server;
    private ObjectNode user;
    private ShopActivity shop;

    @Before
    public void startServer() throws Exception {
        server = new DishServer(0);
        System.setProperty("dish.server", server.url());
        VAAppAplication.getInstance().setRunningFlag(true);
        VAAppAplication.mCacheData = new VACacheData();
        VAAppAplication.mIndexListMap.clear();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(VAAppAplication.getInstance()));
    }

    @After
    public void stopServer() {
        System.clearProperty("dish.server");
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** A logged-in user with this balance. */
    private void logIn(double balance) {
        user = server.newUser();
        user.put("mobilePhone", "13800000001");
        user.put("money19dianRemained", balance);
        VAAppAplication.mCacheData.setCookie(user.path("cookie").getTextValue());
        VAAppAplication.mCacheData.setPhone("13800000001");
    }

    /** Opens shop 101 on its menu tab and waits for the menu to be downloaded and shown. */
    private void openMenu() throws InterruptedException {
        Intent intent = new Intent(VAAppAplication.getInstance(), ShopActivity.class)
                .putExtra("restaurantId", 101).putExtra("SHOP_ACTIVITY_TAB", 0);
        shop = Robolectric.buildActivity(ShopActivity.class, intent).setup().get();
        await(() -> row("红烧肉") != null);
    }

    private ViewGroup dishList() {
        return (ViewGroup) shop.findViewById(R.id.dish_exlist);
    }

    /** The laid-out row of the dish, or null. */
    private View row(String dishName) {
        ViewGroup list = dishList();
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
        row("红烧肉").findViewById(R.id.iv_dish_item_plus).performClick();
        row("清炒虾仁").findViewById(R.id.iv_dish_item_plus).performClick();
        IntentForResult started = shadowOf(shop).getNextStartedActivityForResult();
        shadowOf(shop).getNextStartedActivity();
        DishStandardActivity standard = Robolectric.buildActivity(DishStandardActivity.class, started.intent).setup().get();
        ViewGroup scales = (ViewGroup) standard.findViewById(R.id.ll_dish_scale_item_container);
        scales.getChildAt(1).findViewById(R.id.rb_dish_checked).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup options = (ViewGroup) standard.findViewById(R.id.exlv_dish_standard);
        for (int i = 0; i < options.getChildCount(); i++) {
            TextView taste = (TextView) options.getChildAt(i).findViewById(R.id.tv_taste_item_name);
            if (taste != null && "微辣".equals(taste.getText().toString())) {
                options.getChildAt(i).findViewById(R.id.rb_taste_checked).performClick();
            }
        }
        standard.findViewById(R.id.iv_dish_sda_done).performClick();
        assertTrue(standard.isFinishing());
        shadowOf(shop).receiveResult(started.intent, shadowOf(standard).getResultCode(), shadowOf(standard).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void orderedDishesShowTheirCountAndTotal() throws Exception {
        openMenu();
        orderTwoDishes();
        assertEquals("1", count("红烧肉"));
        assertEquals("1", count("清炒虾仁"));
        assertEquals("微辣", shop.mPresenterImpl.preorder.getProrderDishList(2).get(0).mOrderInfo.dishTaste.tasteName);
        assertEquals("￥126.00", text(shop, R.id.tv_discount_price_bottom));
        assertEquals("已省10.00元", text(shop, R.id.tv_reduction));

        row("红烧肉").findViewById(R.id.iv_dish_item_minus).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shop.mPresenterImpl.preorder.isDishExist(1));
        assertEquals("￥88.00", text(shop, R.id.tv_discount_price_bottom));
    }

    /**
     * Orders two dishes, confirms the tea fee for two and presses pay: 48 + 88 + 4 - coupon 10 = 130,
     * with this default pay mode (0: none yet).
     */
    private void orderAndPay(int payMode) throws InterruptedException {
        openMenu();
        shop.savePayMode(payMode);
        orderTwoDishes();
        shop.findViewById(R.id.btn_pay_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.next_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(600); // a second tap within half a second counts as a double tap and is ignored
        shop.findViewById(R.id.btn_pay_confirm).performClick();
    }

    private ObjectNode onlyOrder() {
        assertEquals(1, server.orders.size());
        return server.orders.get(0);
    }

    @Test
    public void balanceThatCoversTheOrderPaysIt() throws Exception {
        logIn(500);
        orderAndPay(0);
        await(() -> shadowOf(shop).peekNextStartedActivity() != null);
        assertEquals(PreOrderDetailActivityNew.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
        ObjectNode order = onlyOrder();
        assertTrue(order.path("isPaid").getBooleanValue());
        assertEquals(130.0, order.path("amount").getDoubleValue(), 0.001);
        assertEquals(370.0, user.path("money19dianRemained").getDoubleValue(), 0.001);
    }

    @Test
    public void shortBalanceOpensTheRechargeScreen() throws Exception {
        logIn(20);
        orderAndPay(0);
        await(() -> shadowOf(shop).peekNextStartedActivityForResult() != null);
        assertEquals(RechargeSelectActivity.class.getName(), shadowOf(shop).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertFalse(onlyOrder().path("isPaid").getBooleanValue());
    }

    @Test
    public void alipayThatAnswersUnpaidLeavesTheOrderUnpaidAndAnotherPayModeCanBeChosen() throws Exception {
        logIn(20);
        orderAndPay(1);
        await(() -> shadowOf(shop).peekNextStartedActivityForResult() != null);
        IntentForResult recharge = shadowOf(shop).getNextStartedActivityForResult();
        RechargeSelectActivity rechargeScreen = Robolectric.buildActivity(RechargeSelectActivity.class, recharge.intent).setup().get();
        rechargeScreen.findViewById(R.id.tv_recharge_bottom_btn).performClick();
        while (shadowOf(shop).getNextStartedActivityForResult() != null) {
            // the recharge screen goes back through the main screen
        }
        shadowOf(shop).receiveResult(recharge.intent, shadowOf(rechargeScreen).getResultCode(), shadowOf(rechargeScreen).getResultIntent());
        await(() -> shadowOf(shop).peekNextStartedActivityForResult() != null);
        IntentForResult choose = shadowOf(shop).getNextStartedActivityForResult();
        assertEquals(PayModeActivity.class.getName(), choose.intent.getComponent().getClassName());
        assertFalse(onlyOrder().path("isPaid").getBooleanValue());
        assertEquals(20.0, user.path("money19dianRemained").getDoubleValue(), 0.001);

        // choosing UnionPay instead posts the order again with it; its stand-in never pays either
        PayModeActivity payModes = Robolectric.buildActivity(PayModeActivity.class, choose.intent).setup().get();
        ListView modes = (ListView) payModes.findViewById(R.id.lv_pay_mode);
        modes.performItemClick(modes.getChildAt(1), 1, 1);
        assertEquals(3, payModes.getDefaultPayMode());
        shadowOf(shop).receiveResult(choose.intent, shadowOf(payModes).getResultCode(), shadowOf(payModes).getResultIntent());
        await(() -> onlyOrder().path("payMode").getIntValue() == 3);
        assertFalse(onlyOrder().path("isPaid").getBooleanValue());
    }

    @Test
    public void searchFindsADishByNameAndNothingForAnUnknownName() throws Exception {
        openMenu();
        shop.findViewById(R.id.tv_dishsearch_input).performClick();
        DishSearchActivity search = Robolectric.buildActivity(DishSearchActivity.class,
                shadowOf(shop).getNextStartedActivityForResult().intent).setup().get();
        EditText input = search.mRootView.getActionBar().getEditText();
        ListView results = (ListView) search.findViewById(R.id.lv_search_dish);

        input.setText("红烧");
        await(() -> results.getAdapter() != null && results.getAdapter().getCount() == 1);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals("红烧肉", ((TextView) results.getAdapter().getView(0, null, results).findViewById(R.id.tv_dish_name)).getText().toString());

        input.setText("麻婆豆腐");
        await(() -> search.findViewById(R.id.tv_search_fail).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, results.getVisibility());
    }
}
