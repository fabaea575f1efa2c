/*
 * WebChromeClient for HelpCenterWebView that copies each received page title into the host
 * activity's title.
 */
package app.order.ui.fragment;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.order.ui.HelpCenterActivity;

class HelpCenterChromeClient extends WebChromeClient {

    final HelpCenterWebView webView;

    HelpCenterChromeClient(HelpCenterWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);

        // The cast requires the fragment to be attached to a HelpCenterActivity; any other host
        // throws ClassCastException.
        HelpCenterActivity mWebActivity = (HelpCenterActivity) webView.getActivity();
        mWebActivity.setTitle(title);
    }

}
