/*
 * Key listener that makes the back key step back through the help center WebView's history.
 */
package app.order.ui.fragment;

import android.view.KeyEvent;
import android.view.View;

class HelpCenterKeyListener implements View.OnKeyListener {

    final HelpCenterWebView webView;

    HelpCenterKeyListener(HelpCenterWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down is handled, and it is consumed only when history exists; returning false
        // lets the host handle the back key normally.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK && webView.myWebView.canGoBack()) {
                webView.myWebView.goBack();
                return true;
            }
        }
        return false;
    }

}
