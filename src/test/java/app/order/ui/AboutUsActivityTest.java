package app.order.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.DishServer;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;

/** About: the rules page is the server's, the guide can be seen again, help loads the server's help. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {
    private DishServer server;

    @Before
    public void startServer() throws Exception {
        server = new DishServer(0);
        System.setProperty("dish.server", server.url());
        VAAppAplication.getInstance().setRunningFlag(true);
    }

    @After
    public void stopServer() {
        System.clearProperty("dish.server");
        server.stop();
    }

    @Test
    public void aboutOpensTheRulesAndTheGuide() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        about.findViewById(R.id.layout_society_rule).performClick();
        Intent rules = shadowOf(about).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals(server.url() + "About/Principle", rules.getStringExtra("url"));

        about.findViewById(R.id.welcome_layout).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent guide = shadowOf(about).getNextStartedActivity();
        assertEquals(GuideAvtivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(guide.getBooleanExtra("isWelcome", false));
    }

    @Test
    public void helpCenterLoadsTheServersHelpPage() {
        HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        WebView page = (WebView) help.findViewById(R.id.webview_help_center);
        assertEquals(server.url() + "AppPages/help/index.html", shadowOf(page).getLastLoadedUrl());
    }
}
