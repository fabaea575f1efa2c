/*
 * WebChromeClient for BaseWebViewFragment that forwards page titles and JavaScript alerts to the
 * fragment.
 */
package app.order.ui.fragment;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class BaseWebChromeClient extends WebChromeClient {

    final BaseWebViewFragment fragment;

    BaseWebChromeClient(BaseWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);

        fragment.onGetPageTitle(view, title);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // The fragment sees the alert first; result.cancel() then answers the page, and returning
        // true suppresses the WebView's own alert dialog.
        fragment.onJsAlert(url, message, result);
        result.cancel();
        return true;
    }

}
