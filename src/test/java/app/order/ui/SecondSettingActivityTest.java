/*
 * Drives the settings screen under Robolectric. One test goes from the launcher icon through the
 * 我的 tab to 设置 against a local DishServer, and checks that a pay mode picked on PayModeActivity is
 * shown again on a later visit. The other two build SecondSettingActivity directly: one flips the
 * push switch, the other clears a cache folder under external storage. setUp sets the
 * application's running flag and re-initialises the shared ImageLoader before each test. tearDown
 * closes the phone and stops the server only when a test created them.
 */
package app.order.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.FileOutputStream;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.DishServer;
import stubs.server.Phone;
import va.dish.procimg.VACacheData;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;
import va.order.util.CacheStorage;
import va.order.util.MainTabController;
import va.order.util.PrefsUtil;

/** The settings screen: the default pay mode, push on and off, and clearing the cache. */
@RunWith(RobolectricTestRunner.class)
public class SecondSettingActivityTest {
    /**
     * Set only by the pay-mode test; tearDown checks it for null to decide whether a phone and
     * server exist to close.
     */
    private DishServer server;
    private Phone phone;

    @Before
    public void setUp() {
        VAAppAplication.getInstance().setRunningFlag(true);
        // ImageLoader is a process-wide singleton that can stay initialised from an earlier test,
        // so it is destroyed first and each test gets a fresh default configuration bound to the
        // application.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(VAAppAplication.getInstance()));
    }

    @After
    public void tearDown() {
        // The server field being non-null also means phone was set, since the only test that
        // starts a server creates both.
        if (server != null) {
            phone.closeAll();
            server.stop();
            System.clearProperty("dish.server");
        }
    }

    /**
     * Reads the label beside the 默认支付方式 entry; the assertions compare it with the name of the
     * chosen pay mode.
     */
    private static String payMode(SecondSettingActivity activity) {
        return ((TextView) activity.findViewById(R.id.default_pay_mode)).getText().toString();
    }

    @Test
    public void theDefaultPayModeChosenInSettingsStaysShown() throws Exception {
        server = new DishServer(0);
        // Points the app at this test's server; tearDown clears the property again.
        System.setProperty("dish.server", server.url());
        ObjectNode user = server.newUser();
        user.put("mobilePhone", "13800000001");
        // a start with the token that an earlier login stored
        PrefsUtil.putPref("UXIAN", "UXIAN-ISFIRSTSTART", false);
        // Saves a cache holding only the cookie through CacheStorage, then replaces the in-memory
        // cache with an empty one, so the start from the icon has to load the token from storage.
        VAAppAplication.mCacheData = new VACacheData();
        VAAppAplication.mCacheData.setCookie(user.path("cookie").getTextValue());
        CacheStorage.saveCacheInfo(VAAppAplication.getInstance());
        VAAppAplication.mCacheData = new VACacheData();
        // Clears any tab left pending in the shared MainTabController before the app starts.
        MainTabController.pendingTab = "";
        phone = new Phone();
        phone.tapIcon();
        phone.runUntil(MainContentTabActivity.class, 20);
        phone.tap("我的");
        // Gives the 我的 tab a second of looper time to build before its 设置 entry is tapped.
        phone.run(1000);
        phone.tap("设置");
        SecondSettingActivity settings = phone.runUntil(SecondSettingActivity.class, 10);
        // none chosen yet, and no WeChat app: 支付宝
        assertEquals("支付宝", payMode(settings));
        phone.tap("默认支付方式");
        phone.runUntil(PayModeActivity.class, 10);
        phone.tap("银联");
        // Returning to the same settings instance, which must show the new choice without being
        // recreated.
        phone.runUntil(SecondSettingActivity.class, 10);
        assertEquals("银联", payMode(settings));
        // Leaving and entering settings again creates a new instance, so the last assertion shows
        // the choice was kept outside the first screen.
        phone.back();
        phone.runUntil(MainContentTabActivity.class, 10);
        phone.run(1000);
        phone.tap("设置");
        assertEquals("银联", payMode(phone.runUntil(SecondSettingActivity.class, 10)));
    }

    /**
     * Builds the activity through create, start and resume without the phone; each call returns a
     * new instance.
     */
    private static SecondSettingActivity open() {
        return Robolectric.buildActivity(SecondSettingActivity.class).setup().get();
    }

    /**
     * The resource id the push ImageView's drawable was created from, read through Robolectric's
     * shadow, so the switch state is judged by its image.
     */
    private static int pushImage(SecondSettingActivity activity) {
        return shadowOf(((ImageView) activity.findViewById(R.id.img_push)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pushIsTurnedOffAndOnAndTheChoiceIsKept() {
        SecondSettingActivity activity = open();
        assertEquals(R.drawable.switch_on, pushImage(activity));

        // Tapping the whole row turns push off; a freshly built instance must still show it off.
        activity.findViewById(R.id.push_layout).performClick();
        assertEquals(R.drawable.switch_off, pushImage(activity));
        activity = open();
        assertEquals(R.drawable.switch_off, pushImage(activity));

        // The switch image itself also toggles, back to on, and the change is checked on a new
        // instance.
        activity.findViewById(R.id.img_push).performClick();
        assertEquals(R.drawable.switch_on, pushImage(open()));
    }

    @Test
    public void clearingTheCacheEmptiesTheCacheFolder() throws Exception {
        // A 3 KB file under VAOrder/Photo; the screen shows this size as 3k.
        File photos = new File(Environment.getExternalStorageDirectory(), "VAOrder/Photo");
        photos.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(photos, "IMG_1.jpg"));
        out.write(new byte[3 * 1024]);
        out.close();

        SecondSettingActivity activity = open();
        TextView size = (TextView) activity.findViewById(R.id.tv_cache_size);
        assertEquals("3k", size.getText().toString());

        activity.findViewById(R.id.cache_layout).performClick();
        // Runs whatever the click posted to the main looper before the label and folder are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", size.getText().toString());
        // The whole VAOrder folder must be empty afterwards, not only its Photo subfolder.
        assertEquals(0, new File(Environment.getExternalStorageDirectory(), "VAOrder").list().length);
        // A new instance reads the size again and also shows an empty label.
        assertEquals("", ((TextView) open().findViewById(R.id.tv_cache_size)).getText().toString());
    }
}
