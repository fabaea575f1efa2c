package app.order.ui.fragment;

import android.os.Bundle;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.order.ui.uikit.ToastUtil;

/**
 * A fragment around one WebView: the subclass gives the layout, the WebView and the url; the page
 * title and script alerts come back to it.
 */
public abstract class BaseWebViewFragment extends BaseFragment {
    WebView mWebView;
    String loadUrl;

    /**
     * Read once, in onActivityCreated, and kept in loadUrl.
     */
    abstract String getUrl();

    abstract void onGetPageTitle(WebView webView, String title);

    /**
     * Subclasses may override this. By default the alert's message is shown as a toast.
     */
    void onJsAlert(String url, String message, JsResult result) {
        ToastUtil.showToast(getActivity(), message);
    }

    /**
     * This must be called before onActivityCreated. mWebView is set only here, and loadUrl there
     * needs it.
     */
    public void setWebView(WebView webView) {
        mWebView = webView;
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        mWebView.setWebChromeClient(new BaseWebChromeClient(this));
        mWebView.setWebViewClient(new ReloadHandler());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadUrl = getUrl();
        mWebView.loadUrl(loadUrl);
    }

    /** Hides the loading hint when a page is loaded; a failed page offers a reload. */
    class ReloadHandler extends WebViewClient {
        /**
         * Lets code that holds only this handler reach the fragment.
         */
        final BaseWebViewFragment outer = BaseWebViewFragment.this;

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mHintView.hideLoading();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The empty hint takes a reload listener built on this handler.
            mHintView.showEmpty(new WebReloadClickListener(this));
        }
    }
}
