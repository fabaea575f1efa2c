/*
 * On click, reloads the activity's web view with the "url" string extra of its launching intent,
 * and does nothing when that extra is absent or empty.
 */
package app.order.base.activity;

import android.text.TextUtils;
import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final BaseWebViewActivity.BaseWebViewClient client;

    ReloadClickListener(BaseWebViewActivity.BaseWebViewClient client) {
        this.client = client;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(client.activity.getIntent().getStringExtra("url"))) {
            client.activity.webView.loadUrl(client.activity.getIntent().getStringExtra("url"));
        }
	}
}
