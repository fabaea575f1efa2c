/*
 * Drives the ordering app end to end under Robolectric against an in-process order server, and
 * checks both the screens and the records the server holds. Each test seeds orders through
 * order(), opens screens through the chain start() → openList() → openDetail() (or
 * payFromTheMenu()), and then waits with await() until the app has run far enough. setUp and
 * tearDown bracket each test: they create the server, the user, the system properties and the
 * Phone, and then release them. The helpers detailRow(), withText() and text() read what the
 * screens show.
 */
package app.order.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.order.ui.fragment.MenuFragment;
import stubs.server.DishServer;
import stubs.server.Phone;
import va.dish.procimg.VACacheData;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;
import va.order.util.MainTabController;

/**
 * The orders of a logged-in user (小王, balance 100), from the icon with the user's stored token:
 * the order list of 我的, the order detail (confirm, rating, dish praise, award, coupon share),
 * refund and invoice titles, held in the server stand-in's order store; and paying from a menu,
 * after which the detail prompts for the food diary (shared to 微博) or the coupon share.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class OrdersTest {
    /**
     * The single dish line used by every seeded order: two portions of 红烧肉 at 48 each, so the dish
     * total shown is 96.
     */
    private static final String DISHES = "[{\"mDishId\":1,\"mOrderInfo\":{\"mDishId\":1,\"mDishName\":\"红烧肉\","
            + "\"mUnitPrice\":48,\"mQuantity\":2,\"mDishPriceName\":\"份\",\"mDishPriceI18nId\":11}}]";
    /**
     * Holds the orders and users the app talks to; tests read and change its records directly to
     * seed and check state.
     */
    private DishServer server;
    /**
     * The logged-in user's server record; tests change its balance before the app starts and read
     * it back afterwards, for example after a refund.
     */
    private ObjectNode user;
    /**
     * Runs the app's main looper and finds screens and views; each test gets a new one, and
     * tearDown closes what it opened.
     */
    private Phone phone;

    /**
     * Runs before every test, so every test starts logged in with a balance of 100 and an empty
     * order store.
     */
    @Before
    public void setUp() throws Exception {
        // A new server per test, so orders and invoice titles from one test never reach another.
        server = new DishServer(0);
        // The server address and the location go into system properties before any screen starts,
        // and tearDown clears them.
        System.setProperty("dish.server", server.url());
        System.setProperty("dish.location", "31.2304,121.4737,上海");
        user = server.newUser();
        user.put("mobilePhone", "13800000001");
        user.put("displayName", "小王");
        user.put("money19dianRemained", 100);
        // what an earlier start left: the guide seen, and the user's token in the cache file
        VAAppAplication.mCacheData = new VACacheData();
        LaunchActivityTest.storeToken(user.path("cookie").getTextValue());
        // pendingTab is static, so it is reset here to stop a tab chosen in an earlier test from
        // carrying over.
        MainTabController.pendingTab = "";
        phone = new Phone();
    }

    @After
    public void tearDown() {
        // Closes the app's screens before the server stops, then removes both properties.
        phone.closeAll();
        server.stop();
        System.clearProperty("dish.server");
        System.clearProperty("dish.location");
    }

    /** Lets the app run until done holds, for at most 20 seconds. */
    private void await(BooleanSupplier done) throws InterruptedException {
        // Fails the test with "timed out" when runUntil reports that done never held within the
        // limit.
        assertTrue("timed out", phone.runUntil(done, 20));
    }

    /** An order of 红烧肉 x2 (96) at 小南国 in the server's store, made at the given time, in the given state. */
    private ObjectNode order(long createTime, int isUsed) {
        ObjectNode order = DishServer.JSON.createObjectNode();
        // The id and both totals are derived from createTime, so each seeded order can be told
        // apart by them: an offset of 12 gives id 5012 and a total of 108.
        order.put("preOrderId", 5000 + createTime);
        order.put("orderId", UUID.randomUUID().toString());
        order.put("userID", user.path("userID").getTextValue());
        order.put("shopId", 101);
        order.put("shopName", "小南国");
        order.put("orderInJson", DISHES);
        order.put("calculatedSum", 96 + createTime);
        order.put("uxianPriceSum", 96 + createTime);
        order.put("amount", 96);
        // Any state above 0 counts as paid; state 0 is the only unpaid one.
        order.put("isPaid", isUsed > 0);
        order.put("isUsed", isUsed);
        order.put("createTime", 1500000000 + createTime);
        // Added straight into the server's store; the app only sees it when it next loads the
        // list.
        server.orders.add(order);
        return order;
    }

    /**
     * Returns the first view under root whose text matches, or null when none does.
     */
    private static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<View>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    private static String text(View root, int id) {
        // Throws if the id is missing or its view is not a TextView, which fails the test at that
        // point.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String getString(int id) {
        return VAAppAplication.getInstance().getString(id);
    }

    /**
     * Taps the launcher icon, waits up to 20 seconds for the tab screen, then runs one more second
     * so its first tab can load.
     */
    private void start() throws InterruptedException {
        phone.tapIcon();
        phone.runUntil(MainContentTabActivity.class, 20);
        phone.run(1000);
    }

    /** 我的 → 我的订单, once the list shows. */
    private OrderListActivity openList() throws InterruptedException {
        start();
        phone.tap("我的");
        phone.run(1000);
        phone.tap("我的订单");
        OrderListActivity list = phone.runUntil(OrderListActivity.class, 10);
        // The list has loaded only once the recycler holds at least one row.
        await(() -> recycler(list).getChildCount() > 0);
        return list;
    }

    /**
     * Returns the first RecyclerView among the direct children of my_order_list; the layout must
     * contain one.
     */
    private static RecyclerView recycler(Activity list) {
        ViewGroup refresh = (ViewGroup) list.findViewById(R.id.my_order_list);
        for (int i = 0; ; i++) {
            if (refresh.getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) refresh.getChildAt(i);
            }
        }
    }

    /** The newest order's detail, from the order list. */
    private PreOrderDetailActivityNew openDetail() throws InterruptedException {
        // The list is newest first, so tapping the first 小南国 row opens the newest order.
        openList();
        phone.tap("小南国");
        PreOrderDetailActivityNew detail = phone.runUntil(PreOrderDetailActivityNew.class, 10);
        await(() -> detailRow(detail, "小南国") != null);
        return detail;
    }

    /** The header, dish or footer of the detail list that shows the text, or null. */
    private static View detailRow(Activity detail, String text) {
        // Each row is built anew from the adapter, so rows scrolled off screen are found too; the
        // returned view is a fresh copy, not the one on screen.
        ListView list = (ListView) detail.findViewById(R.id.lv_preorder_list);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (withText(row, text) != null) {
                return row;
            }
        }
        return null;
    }

    /**
     * The last URL loaded into the given WebView, as recorded by Robolectric's shadow.
     */
    private static String loaded(Activity page, int webView) {
        return shadowOf((WebView) page.findViewById(webView)).getLastLoadedUrl();
    }

    @Test
    public void listShowsTheOrdersNewestFirstWithTheirDateAndItsNextPageAndALongPressDeletesOne() throws Exception {
        // Offsets 1 to 12; only the newest, offset 12, is in state 3, and the rest are in state 2.
        for (int i = 1; i <= 12; i++) {
            order(i, i == 12 ? 3 : 2);
        }
        OrderListActivity list = openList();
        RecyclerView recycler = recycler(list);
        // The first page holds 10 of the 12 orders.
        assertEquals(10, recycler.getAdapter().getItemCount());
        // The newest order, offset 12, shows a total of 96 + 12 = 108.
        assertEquals("总金额：108元", text(recycler.getChildAt(0), R.id.order_list_price));
        assertEquals(getString(R.string.has_back), text(recycler.getChildAt(0), R.id.order_list_status));
        // made in July 2017, shown with its own year
        assertTrue(text(recycler.getChildAt(0), R.id.order_list_date).startsWith("下单时间：2017/07/1"));

        recycler.scrollToPosition(9);
        // Scrolling to the last of the first page makes the list fetch the next page, which brings
        // the count to 12.
        await(() -> recycler.getAdapter().getItemCount() == 12);
        recycler.scrollToPosition(11);
        phone.run(100);
        // Row 11 is the oldest order, offset 1, with a total of 96 + 1 = 97.
        assertEquals("总金额：97元", text(recycler.getLayoutManager().findViewByPosition(11), R.id.order_list_price));
        assertEquals(getString(R.string.has_used), text(recycler.getLayoutManager().findViewByPosition(11), R.id.order_list_status));

        recycler.scrollToPosition(0);
        phone.run(100);
        // A long press on the newest row asks for confirmation; its positive button opens the
        // delete screen.
        recycler.getChildAt(0).findViewById(R.id.front).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        phone.runUntil(OrderDeleteConfirmActivity.class, 10);
        assertTrue(phone.tap("删除订单"));
        await(() -> recycler.getAdapter().getItemCount() == 11);
        // Only the newest order is removed, so id 5011 (offset 11) is now last in the store.
        assertEquals(11, server.orders.size());
        assertEquals(5011, server.orders.get(server.orders.size() - 1).path("preOrderId").getLongValue());
    }

    @Test
    public void detailShowsTheDishesTheTotalTheAwardAndTheCouponShare() throws Exception {
        // The id is kept to build the award page URL the app should load.
        long id = order(0, 1).path("preOrderId").getLongValue();
        PreOrderDetailActivityNew detail = openDetail();
        View dish = detailRow(detail, "红烧肉");
        assertEquals("2 X 份", text(dish, R.id.textView_order_num));
        assertEquals("￥96", text(dish, R.id.textView_order_totalPrice));
        // The subtotal row matches the single dish line, 2 × 48 = 96.
        assertEquals("合计:￥96", text(detailRow(detail, "合计:￥96"), R.id.tv_detail_header_subtotal));

        assertTrue(phone.tap("消费满额送甜品一份"));
        AwardShowActivity award = phone.runUntil(AwardShowActivity.class, 10);
        assertEquals(server.url() + "AppPages/Award/" + id + ".html", loaded(award, R.id.wv_notice_web));
        // Back returns to the same detail, so the coupon button on it is still live.
        phone.back();
        phone.runUntil(PreOrderDetailActivityNew.class, 10);

        detail.findViewById(R.id.imageView_bottom_coupon_shared).performClick();
        OrderDetailCouponSharedActivity share = phone.runUntil(OrderDetailCouponSharedActivity.class, 10);
        assertEquals("共5个红包", text(share.getWindow().getDecorView(), R.id.tv_coupon_share_count));
        assertEquals("小南国请你吃饭：5个红包，先到先得", text(share.getWindow().getDecorView(), R.id.tv_coupon_share_text));
    }

    @Test
    public void aCopiedOrderKeepsEachDishsOwnIngredientCount() throws Exception {
        // A copied order reopens the shop's menu with the order's dishes already in the cart.
        ObjectNode order = order(0, 2);
        order.put("shopId", 201);
        order.put("shopName", "烤鸭店");
        String duck = "{\"mDishId\":6,\"mOrderInfo\":{\"mDishId\":6,\"mDishName\":\"烤鸭\",\"mUnitPrice\":188,\"mQuantity\":1,"
                + "\"mDishPriceName\":\"整只\",\"mDishPriceI18nId\":62,\"dishIngredients\":[{\"ingredientsId\":1,\"ingredientsName\":\"薄饼\","
                + "\"ingredientsPrice\":5,\"quantity\":%d}]}}";
        // The same dish 6 appears twice, with one and with three 薄饼, so merging the two lines by
        // dish id would change the cart total.
        order.put("orderInJson", "[" + String.format(duck, 1) + "," + String.format(duck, 3) + "]");
        openList();
        phone.tap("烤鸭店");
        PreOrderDetailActivityNew detail = phone.runUntil(PreOrderDetailActivityNew.class, 10);
        await(() -> detailRow(detail, "烤鸭") != null);
        detail.findViewById(R.id.imageView_bottom_copy).performClick();
        ShopActivity shop = phone.runUntil(ShopActivity.class, 10);
        // 188 + 5 and 188 + 3 x 5
        await(() -> "￥396.00".equals(text(shop.getWindow().getDecorView(), R.id.tv_discount_price_bottom)));
    }

    @Test
    public void swipingTheHeaderConfirmsTheSeat() throws Exception {
        // State 1 is paid but not yet seated, so the detail header still offers a seat to confirm.
        ObjectNode order = order(0, 1);
        PreOrderDetailActivityNew detail = openDetail();
        ListView list = (ListView) detail.findViewById(R.id.lv_preorder_list);
        View head = list.getChildAt(0).findViewById(R.id.touch_head);
        int[] at = new int[2];
        head.getLocationOnScreen(at);
        // Touches land at the vertical middle of the header, with x offsets given in dp and scaled
        // by density so the swipe covers the same distance on any screen.
        float y = at[1] + head.getHeight() / 2f;
        float density = detail.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        // Down at 1 dp, moves to 20 dp and 160 dp, and up at 160 dp, which is a rightward drag of
        // 159 dp.
        for (float[] step : new float[][] {{MotionEvent.ACTION_DOWN, 1}, {MotionEvent.ACTION_MOVE, 20}, {MotionEvent.ACTION_MOVE, 160},
                {MotionEvent.ACTION_UP, 160}}) {
            head.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) step[0], at[0] + step[1] * density, y, 0));
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // The server's copy of the order moves to state 2 once the seat is confirmed.
        await(() -> order.path("isUsed").getIntValue() == 2);
        await(() -> "入座成功".equals(text(list.getChildAt(0), R.id.touch_header_tv)));
        // After seating, the bottom right button offers 补差价.
        assertEquals("补差价", ((TextView) detail.findViewById(R.id.textView_bottom_right)).getText().toString());
    }

    @Test
    public void aConsumedOrderIsRatedAndItsDishPraised() throws Exception {
        // State 2 is consumed, so the detail shows the rating form.
        ObjectNode order = order(0, 2);
        PreOrderDetailActivityNew detail = openDetail();
        await(() -> detailRow(detail, "红烧肉") != null);

        View commenting = detailRow(detail, "提交\n评论");
        View good = commenting.findViewById(R.id.imageView_good);
        // The good icon gets a raw down and up pair at (1, 1) rather than a click.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            good.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
        }
        ((EditText) commenting.findViewById(R.id.rating_description)).setText("红烧肉很香");
        commenting.findViewById(R.id.tv_share1).performClick();
        // The server records the rating value as 8 once the comment is submitted.
        await(() -> order.path("evaluationValue").getIntValue() == 8);
        // Waits until the submitted comment appears as a row that also has its rating label.
        await(() -> detailRow(detail, "红烧肉很香") != null && detailRow(detail, "红烧肉很香").findViewById(R.id.tv_cmt2) != null);
        assertEquals(getString(R.string.good_comment), text(detailRow(detail, "红烧肉很香"), R.id.tv_cmt2));

        View dish = detailRow(detail, "红烧肉");
        dish.findViewById(R.id.imageView_order_support).performClick();
        // The praise count goes up on screen at once, before anything reaches the server.
        assertEquals("1", text(dish, R.id.textView_order_support_num));
        // the praise goes out when the detail is left
        phone.back();
        // Only one dish is praised, and its id, 1, is what the server stores.
        await(() -> order.path("praisedDishes").size() == 1);
        assertEquals(1, order.path("praisedDishes").get(0).getIntValue());
    }

    @Test
    public void aRefundToTheBalanceChangesTheStateAndTheBalance() throws Exception {
        // A paid order (state 1) can be refunded.
        ObjectNode order = order(0, 1);
        PreOrderDetailActivityNew detail = openDetail();
        detailRow(detail, getString(R.string.refund)).findViewById(R.id.ll_refund_info).performClick();
        RefundActivity refund = phone.runUntil(RefundActivity.class, 10);
        refund.findViewById(R.id.union_pay).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The refund opens a fresh detail, so the wait is for a detail on top that is not the one
        // opened first.
        await(() -> phone.top() instanceof PreOrderDetailActivityNew && phone.top() != detail);
        assertEquals(3, order.path("isUsed").getIntValue());
        // The 96 paid goes back to the balance: 100 + 96 = 196.
        assertEquals(196, user.path("money19dianRemained").getDoubleValue(), 0.001);
    }

    /** The invoice screen of the detail, once its titles show. */
    private InvoicedActivity openInvoices(PreOrderDetailActivityNew detail) throws InterruptedException {
        detailRow(detail, "小南国");
        ListView rows = (ListView) detail.findViewById(R.id.lv_preorder_list);
        // Clicks the first row that has an invoice layout.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View invoice = rows.getAdapter().getView(i, null, rows).findViewById(R.id.ll_invoice_layout);
            if (invoice != null) {
                invoice.performClick();
                break;
            }
        }
        InvoicedActivity invoices = phone.runUntil(InvoicedActivity.class, 10);
        // The titles are shown once their list has an adapter.
        await(() -> ((ListView) invoices.findViewById(R.id.lv_invoice_title_name)).getAdapter() != null);
        return invoices;
    }

    /** Types the title in and presses done; the screen closes on a title the server took. */
    private static void typeInvoice(InvoicedActivity invoices, String title) {
        EditText input = (EditText) invoices.findViewById(R.id.lv_invoice_input);
        input.setText(title);
        // Sends the same done action the keyboard would, which is when the screen takes the title.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    @Test
    public void invoiceTitlesAreAddedButNotEmptyOneDeletedAndTheOtherPicked() throws Exception {
        ObjectNode order = order(0, 1);
        PreOrderDetailActivityNew detail = openDetail();
        InvoicedActivity first = openInvoices(detail);
        // A title of blanks only is refused: the screen stays open and the order gets no title.
        typeInvoice(first, "   ");
        phone.run(1000);
        assertFalse(first.isFinishing());
        assertFalse(order.has("invoiceTitle"));
        typeInvoice(first, "甲公司");
        phone.runUntil(PreOrderDetailActivityNew.class, 10);
        // Each new title is added to the user's titles, and the order takes the last one chosen,
        // 乙公司.
        typeInvoice(openInvoices(detail), "乙公司");
        phone.runUntil(PreOrderDetailActivityNew.class, 10);
        assertEquals("乙公司", order.path("invoiceTitle").getTextValue());

        InvoicedActivity invoices = openInvoices(detail);
        ListView list = (ListView) invoices.findViewById(R.id.lv_invoice_title_name);
        // The edit action lets a title be selected, and the delete action then asks for
        // confirmation.
        withText(invoices.mRootView.getActionBar(), getString(R.string.edit)).performClick();
        // Row 0 is the first title added, 甲公司.
        View firstTitle = list.getAdapter().getView(0, null, list);
        assertEquals("甲公司", text(firstTitle, R.id.tv_invoice_list_content));
        firstTitle.performClick();
        withText(invoices.mRootView.getActionBar(), getString(R.string.delete)).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The server keeps one title, and the screen's list then shows 3 rows.
        await(() -> user.path("invoices").size() == 1);
        await(() -> list.getAdapter().getCount() == 3);

        // With 甲公司 gone, 乙公司 is at row 1; picking it returns to the detail, which then shows it.
        View picked = list.getAdapter().getView(1, null, list);
        assertEquals("乙公司", text(picked, R.id.tv_invoice_list_content));
        picked.performClick();
        phone.runUntil(PreOrderDetailActivityNew.class, 10);
        await(() -> detailRow(detail, "乙公司") != null);
    }

    /** From the 餐厅 tab (choosing 上海 first): the shop's menu page, one of the dish, and pay (with the balance). */
    private void payFromTheMenu(String shopName, String dishName) throws InterruptedException {
        // A balance of 500 is set before start() so the user logs in with enough to pay.
        user.put("money19dianRemained", 500);
        start();
        phone.tap("餐厅");
        await(() -> shown("选择城市") || shown(shopName));
        // tap returns true only when the text was found, so the city is chosen only when the app
        // asks for one.
        if (phone.tap("选择城市")) {
            phone.runUntil(CityListActivity.class, 10);
            await(() -> shown("上海"));
            phone.tap("上海");
            phone.runUntil(MainContentTabActivity.class, 10);
            await(() -> shown(shopName));
        }
        phone.tap(shopName);
        ShopActivity shop = phone.runUntil(ShopActivity.class, 10);
        ViewPager pages = (ViewPager) shop.findViewById(R.id.viewpager);
        await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() > 0);
        // a swipe to the menu page
        pages.setCurrentItem(shop.allFragmentList.indexOf(MenuFragment.class));
        await(() -> shown(dishName));
        View row = Phone.find(shop.getWindow().getDecorView(), dishName);
        // Walks up from the dish name until it reaches the dish row that holds the plus button.
        while (row.findViewById(R.id.iv_dish_item_plus) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.iv_dish_item_plus).performClick();
        await(() -> shown("下一步"));
        // The first press of the pay button moves past 下一步 to the pay step; the second press,
        // below, pays.
        shop.findViewById(R.id.btn_pay_confirm).performClick();
        // a shop with a fee per head asks for the number of guests first
        await(() -> shown("支付") || ShadowDialog.getLatestDialog().findViewById(R.id.next_btn) != null);
        if (!shown("支付")) {
            ShadowDialog.getLatestDialog().findViewById(R.id.next_btn).performClick();
            await(() -> shown("支付"));
        }
        Thread.sleep(600); // a second tap within half a second counts as a double tap and is ignored
        shop.findViewById(R.id.btn_pay_confirm).performClick();
    }

    /** Whether the top screen shows the text. */
    private boolean shown(String text) {
        // Looks only at the screen now on top, so text on screens below it is not found.
        return Phone.find(phone.top().getWindow().getDecorView(), text) != null;
    }

    @Test
    public void payingFromTheMenuAtAShopWithoutACouponShareOpensTheFoodDiaryOverTheDetail() throws Exception {
        // The store was empty, so the paid order is the first one in it.
        payFromTheMenu("面馆", "葱油拌面");
        FoodDiariesActivity diary = phone.runUntil(FoodDiariesActivity.class, 20);
        assertTrue(server.orders.get(0).path("isPaid").getBooleanValue());
        // The diary page URL is built from the paid order's id.
        assertEquals(server.url() + "AppPages/FoodDiaries/" + server.orders.get(0).path("preOrderId").getLongValue() + ".html",
                loaded(diary, R.id.webview));
        phone.back();
        // Leaving the diary returns to the order's detail.
        assertTrue(phone.runUntil(PreOrderDetailActivityNew.class, 10) != null);
    }

    @Test
    public void theFoodDiarySharedToWeiboIsRecordedAndClosesOverTheDetail() throws Exception {
        payFromTheMenu("面馆", "葱油拌面");
        FoodDiariesActivity diary = phone.runUntil(FoodDiariesActivity.class, 20);
        long id = server.orders.get(0).path("preOrderId").getLongValue();
        diary.findViewById(R.id.wb_check).performClick(); // the 微博 icon
        // the page's script hands over the diary
        diary.runOnAndroidJavaScript("{\"id\":\"" + id + "\",\"content\":\"面馆的美食日记\"}");
        assertTrue(phone.runUntil(PreOrderDetailActivityNew.class, 10) != null);
        // The share is recorded on the server, which stores [1] in haveSharedType.
        await(() -> server.orders.get(0).path("haveSharedType").toString().equals("[1]"));
    }

    @Test
    public void payingFromTheMenuAtAShopWithACouponShareOpensTheCouponShareOverTheDetail() throws Exception {
        // 小南国 has a coupon share, so paying opens the share screen rather than the food diary.
        payFromTheMenu("小南国", "红烧肉");
        OrderDetailCouponSharedActivity share = phone.runUntil(OrderDetailCouponSharedActivity.class, 20);
        assertTrue(server.orders.get(0).path("isPaid").getBooleanValue());
        // The share screen shows the 5 coupons the server offers for 小南国.
        assertEquals("共5个红包", text(share.getWindow().getDecorView(), R.id.tv_coupon_share_count));
        phone.back();
        assertTrue(phone.runUntil(PreOrderDetailActivityNew.class, 10) != null);
    }
}
