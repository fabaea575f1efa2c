package va.order.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.order.ui.AdActivity;
import app.order.ui.LaunchActivityTest;
import app.order.ui.MainContentTabActivity;
import app.order.ui.OrderListActivity;
import app.order.ui.PreOrderDetailActivityNew;
import app.order.ui.ShopActivity;
import stubs.server.DishServer;
import stubs.server.Phone;
import va.dish.procimg.VACacheData;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;

/** The deep links of pushes and pages: each action opens its screen with its values; 22 and 23 pick a tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class IntentRouterTest {
    private Activity from;

    /** A new process: nothing of an earlier run in memory. */
    private static void newProcess() throws Exception {
        // Clears the static singleton by reflection so the router is built again with the current
        // activity and cache instead of one from an earlier test.
        Field instance = IntentRouter.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        VAAppAplication.mCacheData = new VACacheData();
    }

    @Before
    public void setUp() throws Exception {
        newProcess();
        VAAppAplication.mCacheData.setCookie("token-1");
        VAAppAplication.mCacheData.setPhone("13800000001");
        // A bare activity is the starting point; its shadow records what the router starts.
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Intent go(int action, String value, Class<?> screen) {
        IntentRouter.getInstance(from).navigate(action, value);
        // Takes the next started intent, so each go call consumes exactly the intent that its
        // navigate started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void eachActionOpensItsScreenWithItsValues() {
        assertEquals("http://pages.example/ad", go(13, "http://pages.example/ad", AdActivity.class).getStringExtra("url"));
        assertEquals(101, go(14, "101", ShopActivity.class).getIntExtra("restaurantId", 0));

        Intent red = go(15, "http://pages.example/red?phone={0}", AdActivity.class);
        // {0} becomes the cached phone number.
        assertEquals("http://pages.example/red?phone=13800000001", red.getStringExtra("url"));
        assertTrue(red.getBooleanExtra("RedEnvelopeShare", false));

        go(16, "", OrderListActivity.class);
        // Action 20 parses its value to a long: "42" gives 42L.
        assertEquals(42L, go(20, "42", PreOrderDetailActivityNew.class).getLongExtra("preorderId", 0));

        red = go(21, "http://pages.example/red?t={1}&p={2}", AdActivity.class);
        // {1} becomes the token and {2} the phone.
        assertEquals("http://pages.example/red?t=token-1&p=13800000001", red.getStringExtra("url"));
        assertTrue(red.getBooleanExtra("RedEnvelopeShare", false));
    }

    @Test
    public void pushes22And23OpenTheWelfareAndRestaurantTabs() throws Exception {
        DishServer server = new DishServer(0);
        System.setProperty("dish.server", server.url());
        Phone phone = new Phone();
        try {
            for (String[] push : new String[][] {{"22", "福利"}, {"23", "餐厅"}}) {
                // started from the push's notification
                newProcess();
                LaunchActivityTest.storeToken(server.newUser().path("cookie").getTextValue());
                Bundle extras = new Bundle();
                extras.putString("type", push[0]);
                phone.tapPush(extras);
                MainContentTabActivity main = phone.runUntil(MainContentTabActivity.class, 20);
                phone.run(1000);
                // The tab named for the push must be the selected one, and 美食 must not be.
                assertTrue(push[1], Phone.find(main.findViewById(R.id.tab_bar), push[1]).isSelected());
                assertFalse(Phone.find(main.findViewById(R.id.tab_bar), "美食").isSelected());
                // Closed so the next round launches anew.
                phone.closeAll();
            }
        } finally {
            // Stops the server and clears the property even when an assertion fails.
            server.stop();
            System.clearProperty("dish.server");
        }
    }
}
