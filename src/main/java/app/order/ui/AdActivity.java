/*
 * Hosts a WebView page passed in the "url" extra and offers a share panel that sends that page to
 * Weibo, QQ, Qzone or WeChat. The page reaches native code through the object registered as
 * "redEnvelopeShare": some bridge calls post a message to mhandler, and others act directly or
 * hand a load back to the view with post. Share text comes from shared fields: content2Share
 * tracks the page title or red-envelope JSON, while shareUrl and shopLogoUrl come from the intent
 * or that JSON. sharedId records the last chosen target; it is copied to
 * VAAppAplication.sharedFalg after each click and reset to 0 on back. A broadcast with action
 * "va.order.ui.AdActivity" updates the check marks and closes the panel.
 */
package app.order.ui;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.tencent.connect.auth.QQAuth;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.utils.OauthHelper;

import java.util.ArrayList;
import java.util.List;

import va.dish.procimg.RecomandTopics;
import va.dish.procimg.Redenvelope;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;
import va.dish.utility.JsonParse;
import app.order.base.activity.BaseActivity;
import app.order.base.activity.LocationPromptListener;
import va.order.sys.base.WeChatShareHelper;
import va.order.util.AppLogger;

/**
 * 网页展示与分享页面
 */
public class AdActivity extends BaseActivity implements OnClickListener{

    /**
     * Receives bridge calls as Message codes 1 to 3 so that work requested from JavaScript
     * continues through the handler rather than on the bridge thread.
     */
    private Handler mhandler = new AdShareHandler(this);
    private static final int JAVASCRIPT_HANDLE = 1 ;
    private static final int JAVASCRIPT_GETREDENVELOPEJSON = 2;
    private static final int JAVASCRIPT_INVOKE_SHOP = 3;
    /**
     * Umeng share controller used for the Weibo path and for every platform-list change; the same
     * descriptor string is passed on each creation.
     */
    final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);
    Tencent mTencent;
    QQShare mQQShare = null;
    /**
     * Always 0 here; it is sent as the "cflag" value of the QQ share bundle.
     */
    private int mExtarFlag = 0;
    private String defaultContent = "您还没有填写内容哦～";
    /**
     * Empty until the page title arrives or red-envelope JSON replaces it; each share path falls
     * back to defaultContent while it is empty.
     */
    private String content2Share = "";
    
    private String shareTitle;
    /**
     * Static, so it holds the auth created by the most recent onCreate of any instance.
     */
    public static QQAuth mQQAuth;
    
    private ShareFlagReceiver reciver;
    /**
     * Last chosen share target code: 1, 2, 4, 8 or 16, matching the codes in the "haveSharedType"
     * extra.
     */
    int sharedId ;
    private String shareUrl;
    private String shopLogoUrl;
    
    RelativeLayout shareRLayout;
    
    /**
     * When true, closing the share panel also restores the action bar action hidden for it.
     */
    boolean isJsShowShare = false;
    String bannerName;

    WebView webView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHint(R.layout.activity_integral);
        // Only pagemode 1 sets a fixed title; onReceivedTitle can later replace it with the page's
        // own title.
        if (getIntent().hasExtra("pagemode")) {
            int pagemode = getIntent().getIntExtra("pagemode", 0);
            if (pagemode == 1) {
                mRootView.getActionBar().setTitle("社区规范");
            } 
        }
        mRootView.getActionBar().setActionVisibility(0);
        initView();
        // Both QQ objects are created after initView, so nothing in initView may use mQQShare or
        // mTencent.
        mQQAuth = QQAuth.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        mQQShare = new QQShare(this, mQQAuth.getQQToken());
        
        mRootView.getHintView().showLoading();
        initData();
        
        mRootView.getActionBar().setOnNavigationClick(new AdCloseClickListener(this));
    }
    
    /**
     * Reads the share inputs from the intent and marks targets already used. For example, a
     * "haveSharedType" list of [8, 2] shows wx_check_iv and qzone_check_iv; unknown codes are
     * ignored.
     */
    private void initData() {
        if (getIntent().hasExtra("url")) {
            shareUrl = getIntent().getStringExtra("url");
        }

        if (getIntent().hasExtra("bannerName")) {
            bannerName = getIntent().getStringExtra("bannerName");
        }
        // May be null; the share paths add an image only when it is non-empty, except the Qzone
        // image list.
        shopLogoUrl =   getIntent().getStringExtra("picUrl");
        shareTitle = getString(R.string.app_name);
        
        List<Integer> haveSharedType = getIntent().getIntegerArrayListExtra("haveSharedType");
        if (haveSharedType != null && haveSharedType.size() > 0) {
            for (int i = 0; i < haveSharedType.size(); i++) {
                int shardFalg = haveSharedType.get(i);
                switch (shardFalg) {
                case 8:
                    findViewById(R.id.wx_check_iv).setVisibility(View.VISIBLE);
                    break;
                case 4:
                    findViewById(R.id.wxtm_check_iv).setVisibility(View.VISIBLE);
                    break;                    
                case 1:
                    findViewById(R.id.wb_check_iv).setVisibility(View.VISIBLE);
                    break;    
                case 16:
                    findViewById(R.id.qq_check_iv).setVisibility(View.VISIBLE);
                    break;    
                case 2:
                    findViewById(R.id.qzone_check_iv).setVisibility(View.VISIBLE);
                    break;    
                default:
                    break;
                }
            }
        }
    }

    private void initView() {
        // The feedback button is shown for either of these two extras and wired to
        // AdBackClickListener.
        if (getIntent().hasExtra("isFeedback") ||getIntent().hasExtra("fromShopDetailActivity")) {
            findViewById(R.id.feed_back).setVisibility(View.VISIBLE);
            findViewById(R.id.feed_back).setOnClickListener(new AdBackClickListener(this));
        }
  
        // Registered here and unregistered in onDestroy; the pair must stay together, because
        // unregistering a receiver that was never registered throws.
        IntentFilter myIntentFilter = new IntentFilter();  
        myIntentFilter.addAction("va.order.ui.AdActivity");
        reciver = new ShareFlagReceiver();
        registerReceiver(reciver, myIntentFilter);  
        
        shareRLayout = (RelativeLayout) findViewById(R.id.share_ll);
        shareRLayout.setOnClickListener(this);
        findViewById(R.id.wb_check).setOnClickListener(this);
        findViewById(R.id.qq_check).setOnClickListener(this);
        findViewById(R.id.qzone_check).setOnClickListener(this);
        findViewById(R.id.wx_check).setOnClickListener(this);
        findViewById(R.id.wxtm_check).setOnClickListener(this);
        
        findViewById(R.id.wb_check_rl).setOnClickListener(this);
        findViewById(R.id.qq_check_rl).setOnClickListener(this);
        findViewById(R.id.qzone_check_rl).setOnClickListener(this);
        findViewById(R.id.wx_check_rl).setOnClickListener(this);
        findViewById(R.id.wxtm_check_rl).setOnClickListener(this);
        
        // With these extras, the action bar and the three non-WeChat share rows are hidden.
        if (getIntent().hasExtra("RedEnvelopeShareList"))
            mRootView.hideActionBar();
        if (getIntent().hasExtra("RedEnvelopeShare"))
            hideOtherShare();
        
        webView =  (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Every request carries the default agent with "/AppServerUXian_ANDROID" appended, which
        // pages can match on.
        String userAgent  = webView.getSettings().getUserAgentString() + "/AppServerUXian_ANDROID";
        webView.getSettings().setUserAgentString(userAgent);
        
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Geolocation permissions are stored in the app-private "database" directory.
        String dbPath = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webView.getSettings().setGeolocationDatabasePath(dbPath);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");

        // Exposes every @JavascriptInterface method of this activity to the page under the name
        // "redEnvelopeShare".
        webView.addJavascriptInterface(this, "redEnvelopeShare");
        // Pages are fetched from the network on each load instead of from the cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // With no "url" extra, nothing loads, and shareUrl in initData stays null.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("url"))) {
            webView.loadUrl(getIntent().getStringExtra("url"));
        }
         
        WebChromeClient wvcc = new TitleChromeClient();
        webView.setWebChromeClient(wvcc);
        webView.setWebViewClient(new AdWebViewClient(this));
    }

    
    private class TitleChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        /**
         * Each new page title becomes both the action bar title and the share text, overwriting
         * any earlier content2Share.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {        	
        	mRootView.getActionBar().setTitle(title);//设置页面进入界面标题
        	content2Share = title;
        }

        // config the webview about Geolocation
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                GeolocationPermissions.Callback callback) {
            // Gives the origin and WebView callback to LocationPromptListener, which decides the
            // permission reply.
            LocationPromptListener.ask(AdActivity.this, origin, callback);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    @Override
    public void init() {
    }

    @Override
    protected void onDestroy() {	   
        // The receiver is removed and the view destroyed before super.onDestroy.
        unregisterReceiver(reciver);
        webView.destroy();
        super.onDestroy();
        
    }
    
    /**
     * Records the chosen target in sharedId and starts the matching share. A click on share_ll
     * leaves sharedId unchanged, so the last target is copied to VAAppAplication again.
     */
    @Override
    public void onClick(View v) {
        // Runs on every click so both platforms stay out of the controller's list before any
        // share.
        mController.getConfig().removePlatform(SHARE_MEDIA.RENREN,SHARE_MEDIA.DOUBAN);
        switch (v.getId()) {
        //微博分享
        case R.id.wb_check_rl:
        case R.id.wb_check:
            sharedId = 1;
            if (TextUtils.isEmpty(content2Share)) {
                mController.setShareContent(defaultContent+shareUrl);
            } else {
                mController.setShareContent(content2Share+shareUrl);
            }
            if (!TextUtils.isEmpty(shopLogoUrl)) {
                mController.setShareMedia(new UMImage(this, shopLogoUrl));
            }
            // Sets the SSO handler that onActivityResult looks up by request code after Weibo
            // login.
            mController.getConfig().setSsoHandler(new SinaSsoHandler());
            doShare(this, SHARE_MEDIA.SINA);
            break;
        case R.id.qq_check_rl:
        case R.id.qq_check:
            sharedId = 16;
            shareToQQ();
            break;
        case R.id.qzone_check_rl:
        case R.id.qzone_check:
            sharedId = 2;
            shareToQzone();
            break;
        case R.id.wx_check_rl:
        case R.id.wx_check:
            sharedId = 8;
            // In red-envelope mode the click only stores sharedId and runs getJSONForAndroid in
            // the page; the WeChat share itself happens later in handleRedenvelopeShare.
            if (getIntent().hasExtra("RedEnvelopeShare")) {
                webView.loadUrl("javascript:getJSONForAndroid()");
            } else {
                Share2WX(0);
            }
            break;
        case R.id.wxtm_check_rl:
        case R.id.wxtm_check:
            sharedId = 4;
            if (getIntent().hasExtra("RedEnvelopeShare")) {
                webView.loadUrl("javascript:getJSONForAndroid()");
            } else {
                Share2WX(1);
            }
            break;
        case R.id.share_ll:
            shareRLayout.setVisibility(View.GONE);
            if (isJsShowShare) {
                isJsShowShare = false;
                mRootView.getActionBar().setActionVisibility(0);
            }
            break;
        default:
            break;
        }
        VAAppAplication.sharedFalg = sharedId;
    }
    
    /**
     * 显示分享layout
     */
    @JavascriptInterface
    public void showShareLayout() {
        // Bridge calls arrive on a WebView background thread, so the request to show the panel is
        // passed to mhandler as code 1.
        Message msg = mhandler.obtainMessage(JAVASCRIPT_HANDLE,null);
        mhandler.sendMessage(msg);
    }
    /**
     * 分享红包的Json
     * @param json
     */
    @JavascriptInterface
    public void getRedenvelopeJson(String json) {
        // The JSON string travels as the message object with code 2.
        Message msg = mhandler.obtainMessage(JAVASCRIPT_GETREDENVELOPEJSON,json);
        mhandler.sendMessage(msg);
    }
    
    /**
     * Applies red-envelope JSON to the share fields and finishes a pending WeChat share. Nothing
     * happens when the JSON is empty, fails to parse, or shareUrl is still empty.
     */
    final void handleRedenvelopeShare(String json ) {
        if (TextUtils.isEmpty(json)) {
            AppLogger.logMessage("handleRedenvelopeShare return null.");
        } else {
            Redenvelope redenvelope =  JsonParse.getInstance().getObjectFromJson(json,Redenvelope.class);
            if (redenvelope == null) {
                AppLogger.logMessage("redenvelope is null.");
            } else {
                // The check uses shareUrl from the intent; only after it passes is shareUrl
                // replaced by the JSON value.
                if (TextUtils.isEmpty(shareUrl)) {
                    AppLogger.logMessage("shareUrl is null.");
                } else {
                    shopLogoUrl = redenvelope.imgUrl;
                    content2Share = redenvelope.content;
                    shareUrl = redenvelope.shareUrl;
                    mController.getConfig().removePlatform(SHARE_MEDIA.RENREN,SHARE_MEDIA.DOUBAN);
                    // The target comes from the sharedId stored by the earlier click: 8 leads to
                    // Share2WX(0), 4 to Share2WX(1), and any other code changes the fields without
                    // sharing.
                    switch (sharedId) {
                    case 8:
                        Share2WX(0);
                        break;
                    case 4:
                        Share2WX(1);
                        break;
                    default:
                        break;
                    }
                }
            }
        }
    }
    
    /**
     * Pages opened with commonProblem, functionIntro, guide or FoodSquareActivity close at once.
     * Only red-envelope mode steps back first through the panel and then through the WebView
     * history.
     */
    final void goBack() {
        if (getIntent().hasExtra("commonProblem")) {
            finishWithAnim();
        } else if(getIntent().hasExtra("functionIntro")) {
            finishWithAnim();
        } else if(getIntent().hasExtra("guide")) {
            finishWithAnim();
        } else if(getIntent().hasExtra("FoodSquareActivity")) {
            finishWithAnim();
        } else if (getIntent().hasExtra("RedEnvelopeShare")) {
            // The first back press closes an open share panel without leaving the page.
            if (shareRLayout.getVisibility() == View.VISIBLE) {
                shareRLayout.setVisibility(View.GONE);
                isJsShowShare = false;
            } else {
                if(webView != null && webView.canGoBack()){
                    webView.goBack();
                } else {
                    webView.clearCache(true);
                    webView.clearHistory();
                    // Loads an empty page after clearing cache and history, then closes the
                    // screen.
                    webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                    finishWithAnim();}
            }
        } else {
            finishWithAnim();
        }
    }
    
    /**
     * Fills empty content2Share with defaultContent before sharing. With flag 1, content2Share is
     * used as both title and description; otherwise the app name is the title.
     */
    private void Share2WX(int flag) {
        if (TextUtils.isEmpty(content2Share))
            content2Share = defaultContent;
        if (flag == 1) {
            WeChatShareHelper.getInstance(getApplicationContext())
            .shareWebpageWithDefaultThumb(flag, shareUrl, content2Share,  content2Share, shopLogoUrl);
        } else {
            WeChatShareHelper.getInstance(getApplicationContext())
            .shareWebpageWithDefaultThumb(flag, shareUrl, shareTitle,  content2Share, shopLogoUrl);
        }
    }
    /**
     * 已授权则直接分享，否则先授权
   * @param context
   * @param paltform
   */
  private void doShare(final Context context, final SHARE_MEDIA paltform) {
      // Shares at once when the platform is already authorised; otherwise it starts OAuth with a
      // ShareAuthListener2 bound to this platform.
      boolean isAuthorized = OauthHelper.isAuthenticated(context, paltform);
      if (isAuthorized) {
          excuteShare(context, paltform);
      } else {
          mController.doOauthVerify(context, paltform, new ShareAuthListener2(this, context, paltform));
      }
  }

  /**
   * 直接分享到指定平台
   * @param context
   * @param paltform
   */
  final void excuteShare(final Context context, final SHARE_MEDIA paltform) {
      // Shares the controller's current content and media, so the caller must set them first.
      mController.directShare(this, paltform, new SharePostListener2(this, context));
  }
  
    //QQ分享
    private void shareToQQ() {
        // Builds the QQ share bundle with summary falling back to defaultContent, req_type 1 and
        // cflag mExtarFlag; imageUrl is added only when a logo exists.
        Bundle params = new Bundle();
        params.putString("summary", TextUtils.isEmpty(content2Share) ? defaultContent : content2Share);
        params.putString("title", shareTitle);
        params.putString("targetUrl", shareUrl);
        if (!TextUtils.isEmpty(shopLogoUrl)){
            params.putString("imageUrl", shopLogoUrl);
        }
        params.putString("appName", getString(R.string.app_name));
        params.putInt("req_type", 1 );
        params.putInt("cflag", mExtarFlag);
        // The share request runs on a new thread through ShareRunnable, not on the UI thread.
        Runnable r = new ShareRunnable(this, this, params);
        new Thread(r).start();
    }
    
    //空间分享
    private void shareToQzone() {
        // A Bundle keeps only the last value put under each key, so this bundle ends with title
        // set to shareTitle, targetUrl set to shareUrl, and imageUrl set to a one-item list
        // holding shopLogoUrl, even when that is null.
        final Bundle params = new Bundle();
        params.putString("targetUrl", shareUrl);
        if (!TextUtils.isEmpty(shopLogoUrl))
            params.putString("imageUrl", shopLogoUrl);
        params.putString("appName", getString(R.string.app_name));
        params.putInt("req_type", 1 );
        params.putInt("req_type", 1 );
            
            params.putString("title",content2Share );
            params.putString("summary",TextUtils.isEmpty(content2Share) ? defaultContent : content2Share);
            
            params.putString("title", shareTitle);
            params.putString("targetUrl", shareUrl);
            ArrayList<String> imgUrlList = new ArrayList<String>();
            imgUrlList.add(shopLogoUrl);
            params.putStringArrayList("imageUrl", imgUrlList);
           
            // As with QQ, the Qzone request runs on its own thread.
            Runnable r = new QzoneShareTask(this, this, params);
        new Thread(r).start();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Login results go to the Umeng SSO handler registered for this request code, if any, and
        // also to Tencent.
        UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        if (mTencent != null) {
            mTencent.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
        // Runs after goBack, so any share flag is cleared when the user leaves or steps back.
        VAAppAplication.sharedFalg = 0;
    }
    
    
    /**
     * Handles broadcasts from the share flow: code 8 or 4 in "shardFlag" shows that WeChat check
     * mark, and any matching broadcast closes the panel and stores the code, 0 when absent, in
     * sharedId.
     */
    private class ShareFlagReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();  
            if (action.equals("va.order.ui.AdActivity")) {
                sharedId = intent.getIntExtra("shardFlag", 0);
                switch (sharedId) {
                case 8:
                    findViewById(R.id.wx_check_iv).setVisibility(View.VISIBLE);
                    break;
                case 4:
                    findViewById(R.id.wxtm_check_iv).setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
                }
                shareRLayout.setVisibility(View.GONE);
            }
        }
    }
    
    /**
     * 处理js回传的推荐专题指令：back返回，14交给handler处理，15加载链接
     */
    @JavascriptInterface
    public void getRecomandTopicsValue(String json) {
        // Empty input, unparsable JSON or an empty type is only logged.
        if (TextUtils.isEmpty(json)) {
            AppLogger.logMessage("getRecomandTopicsValue return null.");
        } else {
            RecomandTopics recomandTopic =  JsonParse.getInstance().getObjectFromJson(json,RecomandTopics.class);
            if (recomandTopic == null) {
                AppLogger.logMessage("redenvelope is null.");
            } else {
                if (TextUtils.isEmpty(recomandTopic.type)) {
                    AppLogger.logMessage("getRecomandTopicsValue type null."); 
                } else {
                    // Type "back" with value "0" closes the screen; any other type must be a
                    // decimal integer to reach the switch.
                    if (recomandTopic.type.equals("back") && recomandTopic.value.equals("0")) {
                        finishWithAnim();
                    } else {
                        switch (Integer.valueOf(recomandTopic.type)) {
                        case 14:
                            if (TextUtils.isEmpty(recomandTopic.value)) {
                                AppLogger.logMessage("getRecomandTopicsValue value null."); 
                            } else {
                                // Code 14 passes the value to mhandler as code 3.
                                Message msg = mhandler.obtainMessage(JAVASCRIPT_INVOKE_SHOP,recomandTopic.value);
                                mhandler.sendMessage(msg);
                            }
                            break;
                        case 15:
                            Log.e("url", recomandTopic.value);
                            if (!TextUtils.isEmpty(recomandTopic.value) && webView != null) {
                                String target = recomandTopic.value;
                                // Code 15 loads the value in this view only when its host matches
                                // the start URL; any other host opens outside the app.
                                if (isSameHostAsStart(target)) {
                                    final String page = target.replace("{0}", VAAppAplication.mCacheData.getPhone());
                                    // The load is posted to the view because this method runs on
                                    // the bridge thread.
                                    webView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            webView.loadUrl(page);
                                        }
                                    });
                                } else {
                                    openOutside(target);
                                }
                            }
                            break;
                        default:
                            break;
                        }
                    }
                }
            }
        }
    }
    /** Another host's page opens outside the app, away from the view that carries the bridge. */
    void openOutside(String url) {
        // Missing handler apps are logged, not thrown.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            AppLogger.logWarn("no activity for " + url);
        }
    }

    boolean isSameHostAsStart(String url) {
        String start = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(start)) return false;
        String host = Uri.parse(start).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    /**
     * 红包分享时隐藏新浪，QQ空间，QQ的分享入口
     */
    private void hideOtherShare() {
            
            // Only the two WeChat rows stay visible in red-envelope mode.
            findViewById(R.id.qq_check_rl).setVisibility(View.GONE);
            findViewById(R.id.qzone_check_rl).setVisibility(View.GONE);
            findViewById(R.id.wb_check_rl).setVisibility(View.GONE);
        
    }
}
