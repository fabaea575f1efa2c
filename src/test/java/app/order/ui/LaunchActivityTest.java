package app.order.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.DishServer;
import stubs.server.Phone;
import va.dish.procimg.VACacheData;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;
import va.order.database.DatabaseManager;
import va.order.util.CacheStorage;
import va.order.util.MainTabController;
import va.order.util.PrefsUtil;

/** The app's start from the launcher to the main screen, with the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    private DishServer server;
    private int seededUsers;
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        server = new DishServer(0);
        System.setProperty("dish.server", server.url());
        // Users present once the server is up; each test counts new users from this number.
        seededUsers = server.users.size();
        // a new process: nothing of an earlier run in memory
        VAAppAplication.mCacheData = new VACacheData();
        MainTabController.pendingTab = "";
        phone = new Phone();
    }

    @After
    public void tearDown() {
        phone.closeAll();
        server.stop();
        System.clearProperty("dish.server");
    }

    /** What an earlier start left: the guide seen, and this token in the cache file. */
    public static void storeToken(String token) {
        PrefsUtil.putPref("UXIAN", "UXIAN-ISFIRSTSTART", false);
        // The UUID u-1 is also hashed into the push alias checked after a cookie login.
        VAAppAplication.mCacheData.setUUID("u-1");
        VAAppAplication.mCacheData.setCookie(token);
        // The cache goes to its file, then memory gets an empty cache, so the start has to read
        // the token back from the file.
        CacheStorage.saveCacheInfo(VAAppAplication.getInstance());
        VAAppAplication.mCacheData = new VACacheData();
    }

    @Test
    public void firstStartPassesTheGuideAndRegistersAnAnonymousUser() throws Exception {
        phone.tapIcon();
        GuideAvtivity guide = phone.runUntil(GuideAvtivity.class, 10);
        ViewPager pages = guide.findView(R.id.viewpager);
        // The test jumps to the third guide page (index 2), where the view that ends the guide is
        // tapped; run(500) lets the paging settle.
        pages.setCurrentItem(2);
        phone.run(500);
        guide.findViewById(R.id.view).performClick();

        MainContentTabActivity main = phone.runUntil(MainContentTabActivity.class, 20);
        assertNotNull(main);
        // Exactly one user is added, with an empty phone number, and the app keeps that user's
        // cookie as its own.
        assertEquals(seededUsers + 1, server.users.size());
        ObjectNode user = server.users.get(seededUsers);
        assertEquals("", user.path("mobilePhone").getTextValue());
        assertEquals(user.path("cookie").getTextValue(), VAAppAplication.mCacheData.getCookie());
        // The start also fills the city table: three rows are expected.
        assertEquals(3, DatabaseManager.getInstance().countCities());
        // four tabs and the camera button
        assertEquals(5, ((ViewGroup) main.findViewById(R.id.tab_bar)).getChildCount());
    }

    @Test
    public void secondStartLogsInWithTheStoredToken() throws Exception {
        ObjectNode user = server.newUser();
        // newUser sets eCardNumber to 100001 plus the users before it, so with no seeded users it
        // is 100001 and the alias checked below begins Uxian100001.
        String token = user.path("cookie").getTextValue();
        storeToken(token);

        phone.tapIcon();
        assertNotNull(phone.runUntil(MainContentTabActivity.class, 20));
        // server.newUser already added this user, so one more than the seeded count means the
        // start registered no one.
        assertEquals(seededUsers + 1, server.users.size());
        assertEquals(token, VAAppAplication.mCacheData.getCookie());
        // the push alias goes out only after a cookie login
        assertEquals("Uxian" + user.path("eCardNumber").getTextValue() + "u-1".hashCode() + "um",
                user.path("pushToken").getTextValue());
    }

    @Test
    public void aRegistrationThatFailsIsAskedAgain() throws Exception {
        // The real handler of type 1011 is saved and replaced by one that restores it and answers
        // with result code 0 and nothing else, so only the first registration gets that answer.
        DishServer.Handler register = server.message(1011);
        server.message(1011, (request, reply) -> {
            server.message(1011, register);
            return 0;
        });
        // With an empty token stored, the guide counts as seen but the start has no session to log
        // in with.
        storeToken("");

        phone.tapIcon();
        assertNotNull(phone.runUntil(MainContentTabActivity.class, 20));
        // Two registrations were asked for, but the replacement handler adds no user, so only the
        // second one counts.
        assertEquals(seededUsers + 1, server.users.size());
        assertEquals(server.users.get(seededUsers).path("cookie").getTextValue(), VAAppAplication.mCacheData.getCookie());
    }

    @Test
    public void unknownStoredTokenRegistersAgain() throws Exception {
        // "gone" is no key in server.sessions, so the server finds no user for it and the app
        // registers anew.
        storeToken("gone");

        phone.tapIcon();
        assertNotNull(phone.runUntil(MainContentTabActivity.class, 20));
        assertEquals(seededUsers + 1, server.users.size());
        assertEquals(server.users.get(seededUsers).path("cookie").getTextValue(), VAAppAplication.mCacheData.getCookie());
    }
}
