/*
 * Shows a help page in a WebView and keeps navigation on that page's host, sending tel: links and
 * links to other hosts out to external apps. initView configures the WebView, registers this
 * fragment as a JavaScript bridge and loads myUrl, which defaults to the help index. Page scripts
 * call getRecomandTopicsValue, which posts a WebClickRunnable to mHandler, and handleWebClick acts
 * on a page marker and a type string. myUrl and isBlockNetworkImage are shared between the
 * fragment and HelpWebViewClient.
 */
package app.order.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import va.dish.sys.R;
import app.order.base.activity.BaseActivity;
import va.order.sys.base.WeChatShareHelper;
import va.dish.utility.http.VolleyClient;
import app.order.ui.uikit.ToastUtil;
import va.order.util.ActivityUtil;
import va.order.util.AppLogger;

public class HelpCenterWebView extends BaseFragment {

    WebView myWebView;

    /**
     * True from the moment an in-host link is loaded with network images blocked until
     * onPageStarted for that load turns them back on.
     */
    boolean isBlockNetworkImage;

    Handler mHandler = new HelpCenterHandler(this);

    WebChromeClient mWebcc = new HelpCenterChromeClient(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retains the fragment across configuration changes, so myUrl keeps the last in-host page
        // and initView reloads it instead of the default.
        setRetainInstance(true);
    }

    String myUrl;

    @Override
    public void onDestroy() {
        BaseActivity activity = ((BaseActivity) getActivity());
        // Stops any load before destroy; the WebView must not be used after destroy.
        myWebView.stopLoading();
        myWebView.destroy();
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setRetainInstance(true);
        BaseActivity activity = ((BaseActivity) getActivity());
        // The loading hint stays up until HelpWebViewClient.onPageFinished hides it.
        mContentView.getHintView().showLoading();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        BaseActivity activity = ((BaseActivity) getActivity());
    }

    public WebView getWebView() {
        return myWebView;
    }

    /**
     * Called by page scripts through the redEnvelopeShare object on a WebView background thread
     * rather than the UI thread, so the value is only handed to mHandler here.
     */
    @JavascriptInterface
    public void getRecomandTopicsValue(final String value) {
        mHandler.post(new WebClickRunnable(this,value));
    }

    /**
     * Matches by substring, so pagestart "wx_home" with type "notice_1" takes the first branch;
     * both strings must be non-null, and any other combination does nothing.
     */
    final void handleWebClick(String pagestart,String type){
        AppLogger.logWarn(" sssss pageindext " + pagestart + " type " + type);
        if(pagestart.contains("wx")&&type.contains("notice")){
            // Opens WeChat through the shared helper, then records a share event through the
            // hosting BaseActivity.
            WeChatShareHelper.getInstance(getActivity().getApplicationContext()).openWeChatApp();
            //友盟
            ((BaseActivity)getActivity()).umengEvent(getActivity().getApplicationContext(),"share_event", "share_activity");
        }else if(pagestart.contains("wx")&&type.contains("copy")){
            // Tells the user an account name was copied, then places it on the clipboard.
            ToastUtil.showToast(getActivity(),"已复制公众帐号到剪切板，点击马上关注去微信关注哦～");
            ActivityUtil.copyToClipboard("example_account",getActivity());
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_shopcenter;
    }

    @Override
    public void initView(LayoutInflater inflater) {
        mContentView.hideActionBar();

        myWebView = (WebView) findViewById(R.id.webview_help_center);
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.getSettings().setSupportMultipleWindows(true);
        myWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        myWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        myWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Exposes this fragment's @JavascriptInterface methods to page scripts as
        // window.redEnvelopeShare.
        myWebView.addJavascriptInterface(HelpCenterWebView.this, "redEnvelopeShare");
        // Always fetches from the network, so pages reflect what the server currently returns.
        myWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        myWebView.setWebChromeClient(mWebcc);
        myWebView.setWebViewClient(new HelpWebViewClient());
        myWebView.setOnKeyListener(new HelpCenterKeyListener(this));
        // Only a fresh instance falls back to the default help index; a retained one reloads its
        // last page.
        if (myUrl == null) {
            myUrl = VolleyClient.serverUrl("http://api.dining.example/AppPages/help/index.html");
        }
        myWebView.loadUrl(myUrl);

    }

    /**
     * Decides where each link opens and drives the loading hint and image blocking.
     */
    private class HelpWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Host is null for URIs such as mailto:, which sends them out of the WebView.
            String host = Uri.parse(url).getHost();
            // Phone links go to whatever app handles ACTION_VIEW for tel:, usually the dialer.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } else if (host == null || !host.equalsIgnoreCase(Uri.parse(myUrl).getHost())) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    // No installed app can open the link, so it is only logged and the WebView
                    // stays on its page.
                    AppLogger.logWarn("no activity for " + url);
                }
            } else {
                // Records the new page so a retained instance restores it.
                myUrl = url;
                view.loadUrl(url);
                // Blocks network images for this load; onPageStarted clears the block again.
                myWebView.getSettings().setBlockNetworkImage(true);
                isBlockNetworkImage = true;
            }
            // Always true, so the WebView never navigates on its own; every in-host page goes
            // through the loadUrl above.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            BaseActivity activity = ((BaseActivity) getActivity());
            // Skips the hint when the fragment is detached or its activity is finishing.
            if (activity != null && !activity.isFinishing()) {
                mContentView.getHintView().hideLoading();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            BaseActivity activity = ((BaseActivity) getActivity());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Clears the block set in shouldOverrideUrlLoading once the new page starts.
            if (isBlockNetworkImage) {
                view.getSettings().setBlockNetworkImage(false);
                isBlockNetworkImage = false;
            }
            AppLogger.logWarn("pagestarted +++++++++++++++=" + url);
        }
    }
}
