package app.order.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web client of the ad page: links open in the same view, and a loaded page takes the loading hint
 * away.
 */
class AdWebViewClient extends WebViewClient {
	final AdActivity activity;

	AdWebViewClient(AdActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the url here and returning true keeps links from being handed to another app.
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.mRootView.getHintView().hideLoading();
	}
}
