/*
 * Shows a web page in the layout's WebView, taking the URL from the "serve_url" argument and
 * putting each page title in the action bar; the base web fragment reaches these through getUrl
 * and onGetPageTitle.
 */
package app.order.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import va.dish.sys.R;
import va.order.util.LoggerHolder;

public class CommonWebFragment extends BaseWebViewFragment implements View.OnClickListener {
   private Handler mHandler = new Handler();
   private boolean isOrderDetaileLocked;

   /**
    * The argument is read twice, once for the log line and once for the return; this needs
    * non-null arguments.
    */
   @Override String getUrl() {
      LoggerHolder.logError(getArguments().getString("serve_url") + "   --------------");
      return getArguments().getString("serve_url");
   }

   @Override public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      getArguments();
   }

   @Override void onGetPageTitle(WebView webView, String title) {
      mContentView.getActionBar().setTitle(title);
   }

   @Override public void onClick(View v) {

   }

   public void handleJs(String param, String value) {
   }

   public void getRecomandTopicsValue(final String value) {
      mHandler.post(new Runnable() {
         @Override public void run() {
         }
      });
   }

   @Override public int getLayoutResource() {
      return R.layout.fragment_web;
   }

   @Override public void initView(LayoutInflater inflater) {

      setWebView((WebView) findViewById(R.id.webview));
   }
}
