/*
 * Click handler that loads the web view with the launching intent's "url" extra; when that extra
 * is missing or empty, the tap does nothing.
 */
package app.order.ui;

import android.text.TextUtils;
import android.view.View;

class WebViewUrlLoadListener implements View.OnClickListener {
    final ShareWebViewClient holder;

    WebViewUrlLoadListener(ShareWebViewClient holder) {
        this.holder = holder;
    }

    public void onClick(View v) {
        if (!TextUtils.isEmpty(holder.activity.getIntent().
                getStringExtra("url"))) {
            holder.activity.webView.
                    loadUrl(holder.activity.getIntent().getStringExtra("url"));
        }
    }
}
