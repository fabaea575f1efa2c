/*
 * Lets the back key step back through the web view's history before the screen handles back
 * itself.
 */
package app.order.ui.fragment;

import android.view.KeyEvent;
import android.view.View;

class WebViewBackKeyListener implements View.OnKeyListener {
    final BaseWebViewFragment fragment;

    WebViewBackKeyListener(BaseWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean isHandled = false;
        // Only a back key-down (action 0, keycode 4) is consumed, and only when history exists.
        // Key-up events and other keys return false.
        if (event.getAction() == 0 && keyCode == 4 && this.fragment.mWebView.canGoBack()) {
            this.fragment.mWebView.goBack();
            isHandled = true;
        }
        return isHandled;
    }
}
