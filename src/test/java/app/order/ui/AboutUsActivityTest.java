package app.order.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.webkit.WebView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.DishServer;
import stubs.server.Phone;
import va.dish.procimg.VACacheData;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;
import va.order.util.MainTabController;

/**
 * About, from the icon with a logged-in user's stored token (我的 → 设置 → 关于我们): its pages, the
 * help and the guide; the upgrade offer of the server's latest build.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {
    private DishServer server;
    private Phone phone;
    private String token;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server pick a free port; url() is the value for dish.server, and
        // tearDown clears the property again.
        server = new DishServer(0);
        System.setProperty("dish.server", server.url());
        ObjectNode user = server.newUser();
        user.put("mobilePhone", "13800000001");
        // The token is the key of this user in server.sessions, so a start that sends it is taken
        // as this user.
        token = user.path("cookie").getTextValue();
        // what an earlier start left: the guide seen, and the user's token in the cache file
        VAAppAplication.mCacheData = new VACacheData();
        LaunchActivityTest.storeToken(token);
        MainTabController.pendingTab = "";
        phone = new Phone();
    }

    @After
    public void tearDown() {
        phone.closeAll();
        server.stop();
        System.clearProperty("dish.server");
    }

    /**
     * Waits up to 20 for the main screen, then runs 1000 more so a dialog shown just after the
     * start is there before the tests call offer().
     */
    private MainContentTabActivity start() throws InterruptedException {
        phone.tapIcon();
        MainContentTabActivity main = phone.runUntil(MainContentTabActivity.class, 20);
        phone.run(1000);
        return main;
    }

    /** The shown dialog offering a build, or null. */
    private static AlertDialog offer() {
        // getShownDialogs can also list dialogs that have since closed, so only a dialog still
        // showing whose title begins with 发现新版本 counts.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && String.valueOf(shadowOf(dialog).getTitle()).startsWith("发现新版本")) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    /** Taps the text on the top screen; the page screen that opens loads this address, which the server serves. */
    private void opensPage(String text, Class<? extends Activity> screen, String url) throws Exception {
        assertTrue(phone.tap(text));
        Activity page = phone.runUntil(screen, 10);
        // The help screen keeps its WebView under another id. getLastLoadedUrl checks only the
        // address the screen asked for, not what it got.
        assertEquals(url, shadowOf((WebView) page.findViewById(page instanceof HelpCenterActivity ? R.id.webview_help_center : R.id.webview))
                .getLastLoadedUrl());
        // Fetching the address from the server proves it is served with a non-empty body; serve
        // looks files up by the lowercased path without the query, so introduction.html?token=… is
        // found as appages/introduction.html, and an unknown path gets 404, which makes openStream
        // throw.
        try (InputStream served = new URL(url).openStream()) {
            assertTrue(new String(served.readAllBytes(), StandardCharsets.UTF_8).length() > 0);
        }
        // Going back to About lets the next opensPage call start from the same screen.
        phone.back();
        phone.runUntil(AboutUsActivity.class, 10);
    }

    @Test
    public void aboutOpensItsPagesTheHelpAndTheGuide() throws Exception {
        start();
        // the seed's latest build is this one: nothing is offered
        assertEquals(null, offer());
        phone.tap("我的");
        phone.run(1000);
        phone.tap("设置");
        phone.runUntil(SecondSettingActivity.class, 10);
        phone.tap("关于我们");
        phone.runUntil(AboutUsActivity.class, 10);

        opensPage("社区规范", AdActivity.class, server.url() + "About/Principle");
        // Of these pages only the introduction carries the user's token in its address.
        opensPage("功能介绍", AdActivity.class, server.url() + "AppPages/introduction.html?token=" + token);
        opensPage("服务协议", AdActivity.class, server.url() + "AppPages/service.html");
        opensPage("帮助中心", HelpCenterActivity.class, server.url() + "AppPages/help/index.html");
        assertTrue(phone.tap("欢迎页"));
        GuideAvtivity guide = phone.runUntil(GuideAvtivity.class, 10);
        // The default false makes a missing isWelcome extra fail the test.
        assertTrue(guide.getIntent().getBooleanExtra("isWelcome", false));
    }

    @Test
    public void aNewerBuildIsOfferedAndItsFileDownloaded() throws Exception {
        ((ObjectNode) server.seed.path("latestBuild")).put("latestBuild", "1.1");
        start();
        AlertDialog offer = offer();
        assertEquals("新增美食日记分享", shadowOf(offer).getMessage());
        // Accepting the offer starts the download, and the app is expected to land on About.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        phone.runUntil(AboutUsActivity.class, 10);
        File apk = new File(Environment.getExternalStorageDirectory(), "VaOrder/Download/shopapp.apk");
        byte[] served = server.files.get("download/dish-latest.apk");
        // Waits until the file is at least as long as the served bytes, then compares it whole, so
        // a partial write is not taken as done.
        phone.runUntil(() -> apk.length() >= served.length, 20);
        assertArrayEquals(served, Files.readAllBytes(apk.toPath()));
        // the served file is no package: the download counts as failed and its dialog closes
        assertTrue(phone.runUntil(() -> offer() == null, 10));
        // The toast text comes from the app's own string resource, read from the top screen.
        assertEquals(phone.top().getString(R.string.app_upgrade_download_fail), ShadowToast.getTextOfLatestToast());
    }
}
