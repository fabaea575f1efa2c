/*
 * Shows a web page inside the shop screen and lets that page's script call back into native
 * ordering code. The page address comes from the fragment arguments, and the WebView comes from
 * the inflated layout. Once the host activity exists, the fragment takes the presenter from
 * ShopActivity and registers itself as the script bridge. Script messages arrive as JSON and are
 * handed to the main thread.
 */
package app.order.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import va.dish.procimg.RecomandTopics;
import va.dish.sys.R;
import va.dish.utility.JsonParse;
import app.order.ui.ShopActivity;
import va.order.checkout.MenuOrderPresenter;

public class ShopAdFragment extends BaseWebViewFragment {

    MenuOrderPresenter mPresenterImpl;


    @Override
    String getUrl() {
        // A missing "serve_url" argument yields an empty string.
        return getArguments().getString("serve_url", "");
    }

    @Override
    void onGetPageTitle(WebView view, String title) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be a ShopActivity or this cast throws; the presenter is read before the
        // bridge is exposed.
        mPresenterImpl = ((ShopActivity) getActivity()).mPresenterImpl;
        // Page script can reach this fragment's @JavascriptInterface methods as
        // "commonJSInterface".
        mWebView.addJavascriptInterface(this, "commonJSInterface");
        mContentView.getHintView().showLoading();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_shop_ad;
    }

    @Override
    public void initView(LayoutInflater inflater) {
        mContentView.hideActionBar();
        WebView webView = (WebView) findViewById(R.id.wv_shop_ad);
        setWebView(webView);
    }

    /**
     * WebView invokes this on its bridge thread, not the UI thread, so each branch posts to the
     * main looper.
     */
    @JavascriptInterface
    public void jsInvokeNativeMethod(String msg) {
        RecomandTopics recomandTopics = JsonParse.getInstance().getObjectFromJson(msg, RecomandTopics.class);
        if (recomandTopics.type.equals("order")) {
            // Value must be a decimal integer, e.g. "3" gives 3; otherwise valueOf throws
            // NumberFormatException.
            int count = Integer.valueOf(recomandTopics.value);
            new Handler(Looper.getMainLooper()).post(new PageLoadRunnable(this, count));
        } else if (recomandTopics.type.equals("continueOrder")) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mPresenterImpl.showMenuPager();
                }
            });
        }

    }

}
