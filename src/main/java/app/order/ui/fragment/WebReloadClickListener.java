/*
 * Reload button handler that loads the outer BaseWebViewFragment's loadUrl into its WebView again.
 */
package app.order.ui.fragment;

import android.text.TextUtils;
import android.view.View;

class WebReloadClickListener implements View.OnClickListener {

    final BaseWebViewFragment.ReloadHandler fragment;

    WebReloadClickListener(BaseWebViewFragment.ReloadHandler fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // A null or empty URL makes the click do nothing.
        if (!TextUtils.isEmpty(fragment.outer.loadUrl)) {
            fragment.outer.mWebView.loadUrl(fragment.outer.loadUrl);
        }

    }
}
