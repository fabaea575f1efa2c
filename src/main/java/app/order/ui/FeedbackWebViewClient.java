package app.order.ui;

import android.webkit.WebViewClient;

/**
 * Keeps the feedback pages inside the screen's WebView.
 */
class FeedbackWebViewClient extends WebViewClient {
    final FeedbackActivity activity;

    /**
     * Setting any client, even this empty one, stops links from opening a browser.
     */
    FeedbackWebViewClient(FeedbackActivity activity) {
        this.activity = activity;
    }
}
