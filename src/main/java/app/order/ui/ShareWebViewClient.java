package app.order.ui;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web client of the food diary page, after BaseWebViewActivity.BaseWebViewClient: links open in
 * the same view, a loaded page has its height checked, and an SSL error offers a reload.
 */
class ShareWebViewClient extends WebViewClient {

	final FoodDiariesActivity activity;

	ShareWebViewClient(FoodDiariesActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true after loading keeps every link inside this web view rather than handing
		// it to another app.
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// The base WebViewClient cancels the load on an SSL error; the hint's retry then reloads
		// through UrlLoadClickListener.
		super.onReceivedSslError(view, handler, error);
		activity.mRootView.getHintView().setOnRetryListener(new UrlLoadClickListener(this));
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.checkHeight();
	}
}
