/*
 * Click handler that reloads the web view from the launching intent's url extra, and does nothing
 * when that extra is missing or empty.
 */
package app.order.ui;

import android.text.TextUtils;
import android.view.View;

class UrlLoadClickListener implements View.OnClickListener {

	final ShareWebViewClient holder;
	
	UrlLoadClickListener(ShareWebViewClient holder) {
		this.holder = holder;
	}
	
	@Override
	public void onClick(View v) {
		if (!TextUtils.isEmpty(holder.activity.getIntent().getStringExtra("url"))) {
			holder.activity.webView.loadUrl(holder.activity.getIntent().getStringExtra("url"));
		}
	}
}
