package va.order.ui.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.order.ui.CityListActivity;
import app.order.ui.LaunchActivityTest;
import app.order.ui.MainContentTabActivity;
import app.order.ui.PreOrderDetailActivityNew;
import stubs.server.DishServer;
import stubs.server.Phone;
import va.dish.procimg.VACacheData;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;

/** The reminder of paid orders not yet confirmed at a shop near the phone (job 20), from the icon. */
@RunWith(RobolectricTestRunner.class)
public class OrderGalleryPopupTest {
    private DishServer server;
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        server = new DishServer(0);
        System.setProperty("dish.server", server.url());
        // A fresh cache so no login from an earlier test decides where launch goes.
        VAAppAplication.mCacheData = new VACacheData();
        phone = new Phone();
    }

    @After
    public void tearDown() {
        phone.closeAll();
        server.stop();
        System.clearProperty("dish.server");
        System.clearProperty("dish.location");
    }

    private void until(BooleanSupplier done) throws InterruptedException {
        assertTrue("timed out", phone.runUntil(done, 10));
    }

    /** A paid order of the user at the shop, not yet confirmed there. */
    private void paidOrder(ObjectNode user, long id, int shopId, String shopName) {
        ObjectNode order = DishServer.JSON.createObjectNode();
        order.put("preOrderId", id);
        order.put("orderId", UUID.randomUUID().toString());
        order.put("userID", user.path("userID").getTextValue());
        order.put("shopId", shopId);
        order.put("shopName", shopName);
        order.put("amount", 88.0);
        order.put("isPaid", true);
        // Seconds since the epoch, not milliseconds.
        order.put("createTime", System.currentTimeMillis() / 1000);
        server.orders.add(order);
    }

    @Test
    public void turningOnTheLocationAtTheShopOfAPaidOrderRecallsItAndOpensIt() throws Exception {
        ObjectNode user = server.newUser();
        user.put("mobilePhone", "13800000009");
        paidOrder(user, 7001, 101, "小南国");
        // another shop, more than the server's range away
        paidOrder(user, 7002, 106, "咖啡馆");
        // Places the phone in 上海 at these coordinates, near shop 101 and, per the comment above,
        // out of range of shop 106.
        System.setProperty("dish.location", "31.2397,121.4998,上海");
        // Stored before the icon tap so the launch is a logged-in one.
        LaunchActivityTest.storeToken(user.path("cookie").getTextValue());
        phone.tapIcon();
        assertNotNull(phone.runUntil(MainContentTabActivity.class, 20));
        // The restaurant tab's city picker is the path that asks to turn on the location.
        phone.tap("餐厅");
        phone.run(1000);
        phone.tap("选择城市");
        assertNotNull(phone.runUntil(CityListActivity.class, 10));
        // the city list asks to turn on the location: yes
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // Looks up the latest popup of the whole application, since it shows over whatever screen
        // is on top once the location is known.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);

        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View shown = popup.getContentView();
        assertNotNull(Phone.find(shown, "小南国"));
        // Only the near shop's order is listed; 咖啡馆 must be absent.
        assertNull(Phone.find(shown, "咖啡馆"));
        Phone.find(shown, "查看订单").performClick();
        PreOrderDetailActivityNew detail = phone.runUntil(PreOrderDetailActivityNew.class, 10);
        // The detail screen gets 7001 as its preorderId extra, not the far order's 7002.
        assertEquals(7001, detail.getIntent().getLongExtra("preorderId", 0));
        // The shop name appears on the detail screen only after the server has answered.
        until(() -> Phone.find(detail.getWindow().getDecorView(), "小南国") != null);
    }
}
