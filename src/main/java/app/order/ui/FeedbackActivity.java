/*
 * Shows the feedback web page in a WebView and lets that page close the activity from JavaScript.
 * The page URL carries the cached cookie as its Token. The activity registers itself as the
 * JavaScript object "redEnvelopeShare", and the page sends a JSON message to
 * getRecomandTopicsValue, where type "feedback" with value 0 finishes the activity. Geolocation
 * prompts from the page go through LocationPromptListener.
 */
package app.order.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import va.dish.procimg.RecomandTopics;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;
import va.dish.utility.JsonParse;
import va.dish.utility.http.VolleyClient;
import va.order.util.AppLogger;
import app.order.base.activity.BaseActivity;
import app.order.base.activity.LocationPromptListener;

public class FeedbackActivity extends BaseActivity {

	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithHint(R.layout.activity_feedback);
		initView();
	}

	private void initView() {
		mRootView.getActionBar().setTitle("反馈");

		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		String userAgent = webView.getSettings().getUserAgentString();
		// The user agent keeps the stock string and adds an app and platform suffix that the
		// server can match on.
		webView.getSettings().setUserAgentString(
				userAgent + "/" + "AppServerExample" + "_" + "ANDROID");
		webView.getSettings().setSupportMultipleWindows(true);
		webView.getSettings().setGeolocationEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Geolocation permissions are stored in the app's private "database" directory.
		String dir = getApplicationContext().getDir("database",
				Context.MODE_PRIVATE).getPath();
		webView.getSettings().setGeolocationDatabasePath(dir);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		// Exposes this activity's @JavascriptInterface methods to page scripts under the name
		// "redEnvelopeShare".
		webView.addJavascriptInterface(this, "redEnvelopeShare");
		// LOAD_NO_CACHE makes each open fetch the page fresh.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		// The {0} placeholder is replaced with the cached cookie before VolleyClient.serverUrl
		// gets the URL.
		webView.loadUrl(VolleyClient.serverUrl("https://api.app.example//UserFeedback/Feedback?&Token={0}".replace("{0}",
				VAAppAplication.mCacheData.getCookie())));
		GeolocationChromeClient geolocationChromeClient = new GeolocationChromeClient();
		webView.setWebChromeClient(geolocationChromeClient);
		webView.setWebViewClient(new FeedbackWebViewClient(this));
	}
	
	@JavascriptInterface
	public void getRecomandTopicsValue(String Json) {
		if (TextUtils.isEmpty(Json)) {
			AppLogger.logMessage("getRecomandTopicsValue return null.");
			return;
		}
		RecomandTopics redenvelope = JsonParse.getInstance().getObjectFromJson(
				Json, RecomandTopics.class);
		if (redenvelope == null) {
			AppLogger.logMessage("redenvelope is null.");
			return;
		}
		if (TextUtils.isEmpty(redenvelope.type)) {
			AppLogger.logMessage("getRecomandTopicsValue type null.");
			return;
		}
		
		if (redenvelope.type.equals("feedback"))
		{	
			// Only type "feedback" with a value that parses to 0 closes the screen; other values
			// leave it open.
			if (Integer.valueOf(redenvelope.value) == 0)
			{
				finishWithAnim();
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		// The WebView is destroyed before the activity's own teardown runs.
		webView.destroy();
		super.onDestroy();
	}

	private class GeolocationChromeClient extends WebChromeClient {

		public GeolocationChromeClient() {
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(String origin,
				GeolocationPermissions.Callback callback) {
			// The permission question is handed to LocationPromptListener with the page origin and
			// callback before the default handler runs.
			LocationPromptListener.ask(FeedbackActivity.this, origin, callback);
			super.onGeolocationPermissionsShowPrompt(origin, callback);
		}
	}
}
