/*
 * Builds FeedbackActivity under Robolectric with the app marked as running and a token in the
 * cache, then checks its action bar title and the address its WebView loads. The second test
 * points dish.server at a DishServer, so the page address is the server URL plus
 * UserFeedback/Feedback, with the user's token as the Token parameter.
 */
package app.order.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.DishServer;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;

/** A screen built on BaseActivity shows its title in the action bar of its root view. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void feedbackScreenShowsItsTitle() {
        VAAppAplication.getInstance().setRunningFlag(true);
        VAAppAplication.mCacheData.setCookie("token-1");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        TextView title = activity.mRootView.getActionBar().findViewById(R.id.actionbar_title);
        assertEquals("反馈", title.getText().toString());
    }

    @Test
    public void feedbackPageCarriesTheUsersToken() throws Exception {
        DishServer server = new DishServer(0);
        System.setProperty("dish.server", server.url());
        try {
            VAAppAplication.getInstance().setRunningFlag(true);
            ObjectNode user = server.newUser();
            String token = user.path("cookie").getTextValue();
            VAAppAplication.mCacheData.setCookie(token);
            FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
            WebView page = (WebView) activity.findViewById(R.id.webview);
            // For token t, the expected address is server.url() + "UserFeedback/Feedback?&Token="
            // + t. The WebView shadow records the last address that was loaded.
            assertEquals(server.url() + "UserFeedback/Feedback?&Token=" + token, shadowOf(page).getLastLoadedUrl());
        } finally {
            // Cleared in finally, so a failed assertion does not leave the property pointing at a
            // stopped server for later tests.
            System.clearProperty("dish.server");
            server.stop();
        }
    }
}
