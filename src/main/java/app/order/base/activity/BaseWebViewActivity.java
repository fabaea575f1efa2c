/*
 * Abstract activity for WebView screens. After BaseActivity setup, onCreate calls setLayout, which
 * must assign webView, and then configWebview. That step enables JavaScript and storage, appends
 * an app marker to the user agent, turns off caching, exposes this activity to page scripts as
 * commonJSInterface, and installs chrome, page and key handlers. Page titles go to the subclass's
 * setTitle and finished loads to pageFinished, and links are routed by scheme and host.
 */
package app.order.base.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import va.dish.utility.NetChecker;

public abstract class BaseWebViewActivity extends BaseActivity{
	
	public WebView webView;
	protected WebChromeClient webChromeClient; 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout();
		configWebview();
	}
	public abstract void setLayout();
	
	/**
	 * Does nothing if setLayout left webView null. LOAD_NO_CACHE makes every load fetch from the
	 * network.
	 */
	public void configWebview(){
		if(webView!=null){
			webView.getSettings().setJavaScriptEnabled(true);  
			webView.getSettings().setDatabaseEnabled(true);
			webView.getSettings().setDomStorageEnabled(true);
			webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
			webView.getSettings().setDefaultTextEncodingName("UTF-8");
			webView.addJavascriptInterface(this, "commonJSInterface");
			 final String browserUserAgent = webView.getSettings().getUserAgentString();
			 webView.getSettings().setUserAgentString(browserUserAgent + "/AppServerUXian_ANDROID");
			 webView.getSettings().setSupportMultipleWindows(true);
			 webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
			 webView.getSettings().setRenderPriority( WebSettings.RenderPriority.HIGH ); 
			 webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); 
			 webChromeClient = new BaseWebChromeClient();
			 webView.setWebChromeClient(webChromeClient);
			 webView.setWebViewClient(new BaseWebViewClient());
			 webView.setOnKeyListener(new BackKeyListener(this));
		}
	}
	/**
	 * Sends each page title to the abstract setTitle, and hands geolocation prompts to
	 * LocationPromptListener.ask before the default handling runs.
	 */
	private class BaseWebChromeClient extends WebChromeClient{	
			
		  public void onProgressChanged(WebView view, int newProgress){
			
			 
		    }
		  public void onReceivedTitle(WebView view, String title) {  
		            setTitle(title);
		            
		        }  
		  @Override
		public void onGeolocationPermissionsShowPrompt(String origin,
		    	            android.webkit.GeolocationPermissions.Callback callback) {
		    	         LocationPromptListener.ask(BaseWebViewActivity.this, origin, callback);
		    	          super.onGeolocationPermissionsShowPrompt(origin, callback);
		    }
	}
	class BaseWebViewClient extends WebViewClient{
		final BaseWebViewActivity activity = BaseWebViewActivity.this;
		
		/**
		 * Always returns true, so the WebView never follows a link by itself, and with no network
		 * a click does nothing. From a page on a.example, tel links and a link to b.example open
		 * in external activities, while a.example/x loads here.
		 */
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if(NetChecker.isConnected(BaseWebViewActivity.this)){
				if(url.startsWith("tel:")){
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri  
                            .parse(url));  
                    startActivity(intent);  
				
				}else if(!sameHost(url, view.getUrl())){
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				}else{
					    view.loadUrl(url);
				}

			}
		      return true;
		     }
		 
		 /**
		  * After the default handling, wires the hint view's retry action to ReloadClickListener
		  * when the root frame has a hint view.
		  */
		 public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		        // the default handling cancels the load
		        super.onReceivedSslError(view, handler, error);
		        if(mRootView!=null&&mRootView.getHintView()!=null){
		        	
		        	mRootView.getHintView().setOnRetryListener(new ReloadClickListener(this));
		        }
		    }
         @Override
        public void onPageFinished(WebView view, String url) {
        	 super.onPageFinished(view, url);
        	 pageFinished(view, url);
        }

         @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

        }

         @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
	}
	/**
	 * Compares hosts case-insensitively; it returns false when the link has no host or the current
	 * page URL is null, so such links open externally.
	 */
	private static boolean sameHost(String url, String pageUrl) {
		String host = Uri.parse(url).getHost();
		return pageUrl != null && host != null && host.equalsIgnoreCase(Uri.parse(pageUrl).getHost());
	}
	public abstract void setTitle(String title);
    public abstract void pageFinished(WebView view,String url);
	/**
	 * Callable from page JavaScript through commonJSInterface: parameter1 is loaded as a fully
	 * qualified class name and started as an activity, and any failure, such as an unknown class,
	 * is printed and ignored.
	 */
	@JavascriptInterface
	public void jsInvokeNativeMethod(String parameter1, String parameter2){
		try{
			Class<?> c = Class.forName(parameter1);
			 Intent intent = new Intent(this,c);
		        this.startActivity(intent);
			
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
