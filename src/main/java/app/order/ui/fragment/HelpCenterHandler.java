/*
 * Handler bound to HelpCenterWebView whose handleMessage ignores every message; posted Runnables
 * still run.
 */
package app.order.ui.fragment;

import android.os.Handler;
import android.os.Message;

class HelpCenterHandler extends Handler {

    final HelpCenterWebView webView;

    HelpCenterHandler(HelpCenterWebView webView) {
        this.webView = webView;
    }

    @Override
    public void handleMessage(Message msg) {
    }

}
