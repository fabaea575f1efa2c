/*
 * Builds AdActivity straight through Robolectric with a page address in the intent, without a
 * server. open() shows the share panel, runs the main looper's posted work and asserts that the
 * panel is visible before a test goes on. The tests cover the WeChat-only panel of a red envelope
 * page, which host a link or a page script opens in the WebView and which outside the app, and a
 * Weibo share that posts and closes the panel.
 */
package app.order.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

import va.dish.sys.R;
import va.dish.sys.VAAppAplication;

/** The web page with share: the page's script opens the share panel, WeChat is not installed, and 微博 signs in and posts. */
@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {

    @Before
    public void setUp() {
        // The running flag is set before each test builds its activity.
        VAAppAplication.getInstance().setRunningFlag(true);
    }

    private static AdActivity open(Intent intent) {
        AdActivity activity = Robolectric.buildActivity(AdActivity.class, intent).setup().get();
        activity.showShareLayout();
        // Running the posted work first lets the panel's visibility settle before it is asserted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.share_ll).getVisibility());
        return activity;
    }

    @Test
    public void redEnvelopePageSharesToWeChatOnly() {
        AdActivity activity = open(new Intent(VAAppAplication.getInstance(), AdActivity.class)
                .putExtra("url", "http://pages.example/red").putExtra("RedEnvelopeShare", true));
        assertEquals(View.GONE, activity.findViewById(R.id.qq_check_rl).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.wb_check_rl).getVisibility());

        // Tapping WeChat does not share at once: the activity asks the page through
        // javascript:getJSONForAndroid(), and the test then plays the page's answer by calling
        // getRedenvelopeJson with content, an empty imgUrl and a shareUrl.
        activity.findViewById(R.id.wx_check).performClick();
        WebView page = (WebView) activity.findViewById(R.id.webview);
        assertEquals("javascript:getJSONForAndroid()", shadowOf(page).getLastLoadedUrl());
        activity.getRedenvelopeJson("{\"content\":\"红包\",\"imgUrl\":\"\",\"shareUrl\":\"http://pages.example/s\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // WeChat is not installed here, so the activity shows this toast and the panel stays open.
        assertEquals("小编没有检测到您的微信工具，先去安装吧！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.share_ll).getVisibility());
    }

    @Test
    public void aLinkOrAScriptToAnotherHostOpensOutsideTheApp() {
        AdActivity activity = Robolectric.buildActivity(AdActivity.class, new Intent(VAAppAplication.getInstance(), AdActivity.class)
                .putExtra("url", "http://pages.example/ad")).setup().get();
        WebView page = (WebView) activity.findViewById(R.id.webview);
        // pages.example is the start page's host, so the link loads in the same WebView and the
        // call returns true.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(page, "http://pages.example/next"));
        assertEquals("http://pages.example/next", shadowOf(page).getLastLoadedUrl());

        // Another host also returns true, but nothing is loaded: the activity starts an outside
        // view instead.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(page, "http://other.example/x"));
        // A page script's route of type 15 with an address on another host goes outside the app as
        // well.
        activity.getRecomandTopicsValue("{\"type\":\"15\",\"value\":\"http://other.example/y\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // Each getNextStartedActivity call takes one started intent; both must be ACTION_VIEW with
        // the address as their data, in the order the loop lists.
        for (String url : new String[] {"http://other.example/y", "http://other.example/x"}) {
            Intent outside = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, outside.getAction());
            assertEquals(url, outside.getDataString());
        }
        // The WebView still shows the last same-host page, as neither outside address was loaded
        // into it.
        assertEquals("http://pages.example/next", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void weiboShareSignsInPostsAndClosesThePanel() {
        AdActivity activity = open(new Intent(VAAppAplication.getInstance(), AdActivity.class)
                .putExtra("url", "http://pages.example/ad"));
        // The tap signs in to Weibo and posts at once; the last entry of UMSocialService.shares
        // records the platform posted to.
        activity.findViewById(R.id.wb_check).performClick();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertEquals(SHARE_MEDIA.SINA, UMSocialService.shares.get(UMSocialService.shares.size() - 1).platform);
        // After the post the Weibo option shows its check mark and the panel is closed.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.wb_check_iv).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.share_ll).getVisibility());
    }
}
