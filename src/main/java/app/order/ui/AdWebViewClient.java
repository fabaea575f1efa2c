package app.order.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web client of the ad page: links to the start page's host open in the same view, others outside
 * the app, and a loaded page takes the loading hint away.
 */
class AdWebViewClient extends WebViewClient {
	final AdActivity activity;

	AdWebViewClient(AdActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (activity.isSameHostAsStart(url)) {
			view.loadUrl(url);
		} else {
			activity.openOutside(url);
		}
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.mRootView.getHintView().hideLoading();
	}
}
