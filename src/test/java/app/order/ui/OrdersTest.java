package app.order.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.UUID;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.DishServer;
import va.dish.procimg.VACacheData;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;

/**
 * The orders of a user at shop 101 (小南国), held in the server stand-in's order store: the order
 * list, the order detail (confirm, rating, dish praise), refund and invoice titles.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    private static final String DISHES = "[{\"mDishId\":1,\"mOrderInfo\":{\"mDishId\":1,\"mDishName\":\"红烧肉\","
            + "\"mUnitPrice\":48,\"mQuantity\":2,\"mDishPriceName\":\"份\",\"mDishPriceI18nId\":11}}]";
    private DishServer server;
    private ObjectNode user;

    @Before
    public void startServer() throws Exception {
        server = new DishServer(0);
        System.setProperty("dish.server", server.url());
        VAAppAplication.getInstance().setRunningFlag(true);
        VAAppAplication.mCacheData = new VACacheData();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(VAAppAplication.getInstance()));
        user = server.newUser();
        user.put("mobilePhone", "13800000001");
        user.put("displayName", "小王");
        user.put("money19dianRemained", 100);
        VAAppAplication.mCacheData.setCookie(user.path("cookie").getTextValue());
        VAAppAplication.mCacheData.setPhone("13800000001");
    }

    @After
    public void stopServer() {
        System.clearProperty("dish.server");
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** An order of 红烧肉 x2 (96) in the server's store, made at the given time, in the given state. */
    private ObjectNode order(long createTime, int isUsed) {
        ObjectNode order = DishServer.JSON.createObjectNode();
        order.put("preOrderId", 5000 + createTime);
        order.put("orderId", UUID.randomUUID().toString());
        order.put("userID", user.path("userID").getTextValue());
        order.put("shopId", 101);
        order.put("shopName", "小南国");
        order.put("orderInJson", DISHES);
        order.put("calculatedSum", 96 + createTime);
        order.put("uxianPriceSum", 96 + createTime);
        order.put("amount", 96);
        order.put("isPaid", isUsed > 0);
        order.put("isUsed", isUsed);
        order.put("createTime", 1500000000 + createTime);
        server.orders.add(order);
        return order;
    }

    private ObjectNode stored(ObjectNode order) {
        return server.orders.contains(order) ? order : null;
    }

    private static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<View>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private OrderListActivity openList() throws InterruptedException {
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        await(() -> recycler(list).getChildCount() > 0);
        return list;
    }

    private static RecyclerView recycler(Activity list) {
        android.view.ViewGroup refresh = (android.view.ViewGroup) list.findViewById(R.id.my_order_list);
        for (int i = 0; ; i++) {
            if (refresh.getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) refresh.getChildAt(i);
            }
        }
    }

    private PreOrderDetailActivityNew openDetail(ObjectNode order) throws InterruptedException {
        Intent intent = new Intent(VAAppAplication.getInstance(), PreOrderDetailActivityNew.class)
                .putExtra("preorderId", order.path("preOrderId").getLongValue())
                .putExtra("orderId", UUID.fromString(order.path("orderId").getTextValue()));
        PreOrderDetailActivityNew detail = Robolectric.buildActivity(PreOrderDetailActivityNew.class, intent).setup().get();
        await(() -> detailRow(detail, "小南国") != null);
        return detail;
    }

    /** The header, dish or footer of the detail list that shows the text, or null. */
    private static View detailRow(Activity detail, String text) {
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

    @Test
    public void listShowsTheOrdersNewestFirstAndItsNextPage() throws Exception {
        for (int i = 1; i <= 12; i++) {
            order(i, 2);
        }
        OrderListActivity list = openList();
        RecyclerView recycler = recycler(list);
        assertEquals(10, recycler.getAdapter().getItemCount());
        assertEquals("总金额：108元", text(recycler.getChildAt(0), R.id.order_list_price));
        assertEquals(getString(R.string.has_used), text(recycler.getChildAt(0), R.id.order_list_status));

        recycler.scrollToPosition(9);
        await(() -> recycler.getAdapter().getItemCount() == 12);
        recycler.scrollToPosition(11);
        shadowOf(Looper.getMainLooper()).idle();
        View last = recycler.getLayoutManager().findViewByPosition(11);
        assertEquals("总金额：97元", text(last, R.id.order_list_price));
    }

    private static String getString(int id) {
        return VAAppAplication.getInstance().getString(id);
    }

    @Test
    public void anOrderIsDeletedFromTheListByALongPress() throws Exception {
        ObjectNode kept = order(1, 2);
        ObjectNode deleted = order(2, 3);
        OrderListActivity list = openList();
        recycler(list).getChildAt(0).findViewById(R.id.front).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.positiveButton).performClick();

        IntentForResult confirm = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(OrderDeleteConfirmActivity.class.getName(), confirm.intent.getComponent().getClassName());
        OrderDeleteConfirmActivity confirmScreen = Robolectric.buildActivity(OrderDeleteConfirmActivity.class, confirm.intent).setup().get();
        confirmScreen.findViewById(R.id.btn_order_delete).performClick();
        shadowOf(list).receiveResult(confirm.intent, shadowOf(confirmScreen).getResultCode(), null);
        await(() -> recycler(list).getAdapter().getItemCount() == 1);
        assertNull(stored(deleted));
        assertEquals(kept, stored(kept));
    }

    @Test
    public void detailShowsTheDishesAndTheTotal() throws Exception {
        PreOrderDetailActivityNew detail = openDetail(order(0, 1));
        View dish = detailRow(detail, "红烧肉");
        assertEquals("2 X 份", text(dish, R.id.textView_order_num));
        assertEquals("￥96", text(dish, R.id.textView_order_totalPrice));
        assertEquals("合计:￥96", text(detailRow(detail, "合计:￥96"), R.id.tv_detail_header_subtotal));
    }

    @Test
    public void swipingTheHeaderConfirmsTheSeat() throws Exception {
        ObjectNode order = order(0, 1);
        PreOrderDetailActivityNew detail = openDetail(order);
        ListView list = (ListView) detail.findViewById(R.id.lv_preorder_list);
        View head = list.getChildAt(0).findViewById(R.id.touch_head);
        int[] at = new int[2];
        head.getLocationOnScreen(at);
        float y = at[1] + head.getHeight() / 2f;
        float density = detail.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        for (float[] step : new float[][] {{MotionEvent.ACTION_DOWN, 1}, {MotionEvent.ACTION_MOVE, 20}, {MotionEvent.ACTION_MOVE, 160},
                {MotionEvent.ACTION_UP, 160}}) {
            head.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) step[0], at[0] + step[1] * density, y, 0));
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        await(() -> order.path("isUsed").getIntValue() == 2);
        await(() -> "入座成功".equals(text(list.getChildAt(0), R.id.touch_header_tv)));
        assertEquals("补差价", ((TextView) detail.findViewById(R.id.textView_bottom_right)).getText().toString());
    }

    @Test
    public void aConsumedOrderIsRatedAndItsDishPraised() throws Exception {
        ObjectNode order = order(0, 2);
        ActivityController<PreOrderDetailActivityNew> controller = Robolectric.buildActivity(PreOrderDetailActivityNew.class,
                new Intent(VAAppAplication.getInstance(), PreOrderDetailActivityNew.class)
                        .putExtra("preorderId", order.path("preOrderId").getLongValue())
                        .putExtra("orderId", UUID.fromString(order.path("orderId").getTextValue()))).setup();
        PreOrderDetailActivityNew detail = controller.get();
        await(() -> detailRow(detail, "红烧肉") != null);

        View commenting = detailRow(detail, "提交\n评论");
        View good = commenting.findViewById(R.id.imageView_good);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            good.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
        }
        ((EditText) commenting.findViewById(R.id.rating_description)).setText("红烧肉很香");
        commenting.findViewById(R.id.tv_share1).performClick();
        await(() -> order.path("evaluationValue").getIntValue() == 8);
        await(() -> detailRow(detail, "红烧肉很香") != null);
        assertEquals(getString(R.string.good_comment), text(detailRow(detail, "红烧肉很香"), R.id.tv_cmt2));

        View dish = detailRow(detail, "红烧肉");
        dish.findViewById(R.id.imageView_order_support).performClick();
        assertEquals("1", text(dish, R.id.textView_order_support_num));
        controller.pause().stop();
        await(() -> order.path("praisedDishes").size() == 1);
        assertEquals(1, order.path("praisedDishes").get(0).getIntValue());
    }

    @Test
    public void aRefundToTheBalanceChangesTheStateAndTheBalance() throws Exception {
        ObjectNode order = order(0, 1);
        PreOrderDetailActivityNew detail = openDetail(order);
        detailRow(detail, getString(R.string.refund)).findViewById(R.id.ll_refund_info).performClick();
        Intent started = shadowOf(detail).getNextStartedActivity();
        RefundActivity refund = Robolectric.buildActivity(RefundActivity.class, started).setup().get();
        refund.findViewById(R.id.union_pay).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(refund::isFinishing);
        assertEquals(3, order.path("isUsed").getIntValue());
        assertEquals(196, user.path("money19dianRemained").getDoubleValue(), 0.001);
        assertEquals(PreOrderDetailActivityNew.class.getName(), shadowOf(refund).getNextStartedActivity().getComponent().getClassName());
    }

    private InvoicedActivity openInvoices(ObjectNode order) throws InterruptedException {
        Intent intent = new Intent(VAAppAplication.getInstance(), InvoicedActivity.class)
                .putExtra("preorderId", order.path("preOrderId").getLongValue());
        InvoicedActivity invoices = Robolectric.buildActivity(InvoicedActivity.class, intent).setup().get();
        await(() -> ((ListView) invoices.findViewById(R.id.lv_invoice_title_name)).getAdapter() != null);
        return invoices;
    }

    private InvoicedActivity addInvoice(ObjectNode order, String title) throws InterruptedException {
        InvoicedActivity invoices = openInvoices(order);
        EditText input = (EditText) invoices.findViewById(R.id.lv_invoice_input);
        input.setText(title);
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idle();
        return invoices;
    }

    @Test
    public void twoInvoiceTitlesAreAddedOneDeletedAndTheOtherPicked() throws Exception {
        ObjectNode order = order(0, 1);
        InvoicedActivity first = addInvoice(order, "甲公司");
        await(first::isFinishing);
        await(addInvoice(order, "乙公司")::isFinishing);
        assertEquals("乙公司", order.path("invoiceTitle").getTextValue());

        InvoicedActivity invoices = openInvoices(order);
        ListView list = (ListView) invoices.findViewById(R.id.lv_invoice_title_name);
        withText(invoices.mRootView.getActionBar(), getString(R.string.edit)).performClick();
        View firstTitle = list.getAdapter().getView(0, null, list);
        assertEquals("甲公司", text(firstTitle, R.id.tv_invoice_list_content));
        firstTitle.performClick();
        withText(invoices.mRootView.getActionBar(), getString(R.string.delete)).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> user.path("invoices").size() == 1);
        await(() -> list.getAdapter().getCount() == 3);

        View picked = list.getAdapter().getView(1, null, list);
        assertEquals("乙公司", text(picked, R.id.tv_invoice_list_content));
        picked.performClick();
        await(invoices::isFinishing);
        assertEquals(1304, shadowOf(invoices).getResultCode());
        assertEquals("乙公司", shadowOf(invoices).getResultIntent().getStringExtra("invoice"));
    }

    @Test
    public void anEmptyInvoiceTitleIsRefused() throws Exception {
        ObjectNode order = order(0, 1);
        InvoicedActivity invoices = addInvoice(order, "   ");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(invoices.isFinishing());
        assertFalse(order.has("invoiceTitle"));
    }
}
