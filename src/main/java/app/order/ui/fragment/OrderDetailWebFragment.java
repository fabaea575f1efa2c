/*
 * Shows a help web page in a WebView. The URL comes from the "url" argument when arguments are
 * given, otherwise from the built-in default. The page title reported through onGetPageTitle is
 * copied to the layout's title text and to the action bar.
 */
package app.order.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import va.dish.sys.R;

public class OrderDetailWebFragment extends BaseWebViewFragment implements View.OnClickListener {
    private String url = "http://api.app.example/AppPages/help/dqs.html";

    @Override
    String getUrl() {
        return url;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("url");
        }
    }

    @Override
    void onGetPageTitle(WebView webView, String title) {
        ((TextView) findView(R.id.tv_title)).setText(title);
        // The action bar is hidden in initView, so the title is seen through tv_title; the action
        // bar title is still kept in step.
        mContentView.getActionBar().setTitle(title);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_oreder_attention;
    }

    @Override
    public void initView(LayoutInflater inflater) {
        setWebView((WebView) findViewById(R.id.webView));
        mContentView.hideActionBar();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
