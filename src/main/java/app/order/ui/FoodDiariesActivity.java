/*
 * Shows a food diary page in a WebView and shares it to one of five platforms: Sina Weibo (1),
 * Qzone (2), WeChat Moments (4), a WeChat friend (8) and a QQ friend (16). A platform tap stores
 * its id in sharedId and asks the page to run sendDataHandler(). The page then calls
 * runOnAndroidJavaScript with the diary as JSON, and the string is posted to mhandler.
 * invokeShareByJS parses the JSON, fills shareUrl and shareTitle, reports the diary with shared
 * state 0, and starts the platform share. A broadcast on this activity's own action reports the
 * shared platform to the server and closes the screen. The fields foodDiaryDish, shareUrl,
 * shareTitle and sharedId persist between these steps, so each step sees values changed by earlier
 * ones.
 */
package app.order.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import va.dish.mesage.VAClientFoodDiarySharedRequest;
import va.dish.mesage.VAClientFoodDiarySharedResponse;
import va.dish.mesage.VAClientUserInfoResponse;
import va.dish.procimg.VAClientShareFoodDiaryDish;
import va.dish.sys.MsgState;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;
import va.dish.utility.JsonParse;
import va.dish.utility.http.VAResponseListener;
import va.dish.utility.http.VolleyHttpClient;
import app.order.base.activity.BaseActivity;
import va.order.sys.base.WeChatShareHelper;
import app.order.ui.uikit.ToastUtil;
import va.order.util.AppLogger;
import va.order.util.PrefsUtil;

public class FoodDiariesActivity<ScorllView> extends BaseActivity implements View.OnClickListener, VAResponseListener {

	/**
	 * Built from the layout in initView and destroyed before the activity closes in
	 * goBackWithoutShare and onBackPressed.
	 */
	WebView webView;

	/**
	 * Message carrying the page's JSON string from the JavaScript bridge to mhandler.
	 */
	static final int JAVASCRIPT_HANDLE = 1;

	static final int SHARE_HANDLE_SHOW = 2;

	static final int SHARE_HANDLE_HANDLE = 3;

	/**
	 * Re-sent every 200 ms by checkHeight until the page reports a non-zero content height.
	 */
	static final int CHECK_HEIGHT = 4;

	/**
	 * Null until invokeShareByJS parses the page's JSON; sharedFoodDiariesRequest returns early
	 * while it is null, and Share2WX may overwrite its content.
	 */
	private VAClientShareFoodDiaryDish foodDiaryDish;

	/**
	 * Template from the intent; the first parsed diary id replaces "{0}", e.g. "a/{0}" with id 123
	 * becomes "a/123", and later calls find no placeholder, so they keep that id.
	 */
	private String shareUrl;

	private String shopLogoUrl;

	/**
	 * Template where {0} is the user name and {1} today's date; the QQ, Qzone and WeChat-friend
	 * paths overwrite it with a fixed title, so later shares from this screen see that value.
	 */
	private String shareTitle;

	private ShareResultReceiver receiver;

	LinearLayout shareLinearLayout;

	final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);

	/**
	 * Overwritten with the diary content on every invokeShareByJS, before any platform branch
	 * runs.
	 */
	private String defaultContent = "您还没有填写内容哦～";

	/** 标记整选的分享平台 */
	int sharedId;

	/**
	 * JavaScript interface calls arrive on a WebView background thread, so runOnAndroidJavaScript
	 * hands its work to this handler, which belongs to the activity's thread.
	 */
	final Handler mhandler = new ShareMessageHandler(this);

	Tencent mTencent;

	/**
	 * Passed as QQShare.SHARE_TO_QQ_EXT_INT; the value 0 sets no bits.
	 */
	private final int mExtarFlag = 0x00;

	/**
	 * Static, so every onCreate replaces the instance shared by all instances of this activity.
	 */
	public static QQAuth mQQAuth;

	QQShare mQQShare = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		isSystemBar = false;
		super.onCreate(savedInstanceState);
		setContentViewWithHint(R.layout.activity_food_diaries);
		BackWithoutShareAction backWithoutShareAction = new BackWithoutShareAction(this, "关闭");
		mRootView.getActionBar().addAction(backWithoutShareAction);
		mRootView.getActionBar().setTitle(getString(R.string.food_diary));
		// 创建QQ实例
		mQQAuth = QQAuth.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
		// QQShare reads the token from mQQAuth, so it must be built after QQAuth.createInstance
		// above.
		mQQShare = new QQShare(this, mQQAuth.getQQToken());
		// The broadcast carries the shared platform id in the "shardFlag" extra; the receiver is
		// unregistered in onDestroy.
		IntentFilter filter = new IntentFilter();
		filter.addAction("va.order.ui.FoodDiariesActivity");
		receiver = new ShareResultReceiver();
		registerReceiver(receiver, filter);
		initView();
		initData();
		// The loading indicator stays up until checkHeight sees a non-zero content height.
		mRootView.getHintView().showLoading();

	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	/**
	 * Compares the scaled content height with the view height minus the R.dimen.VDP_60 offset;
	 * e.g. 800 × 1.5 = 1200 px of content against 1000 − 90 = 910 px gives true.
	 */
	private boolean isWebviewContentOver(WebView webView) {
		final float webcontent = webView.getContentHeight() * webView.getScale(); // webview内容的高度
		final float webnow = webView.getHeight() - getResources().getDimensionPixelOffset(R.dimen.VDP_60); // 当前webview的高度
		return webcontent > webnow;
	}

	private void initView() {
		shareLinearLayout = (LinearLayout) findViewById(R.id.share_bottom_ll);
		webView = (WebView) findViewById(R.id.webview);
		// Starts the view on an empty document before the real URL loads below.
		webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
		WebSettings ws = webView.getSettings();
		ws.setJavaScriptEnabled(true);
		ws.setDefaultTextEncodingName("UTF-8");
		ws.setLoadsImagesAutomatically(true);
		// The page reaches this activity as the JavaScript object getFoodDiaryDishes; on API 17
		// and later, only @JavascriptInterface methods are callable.
		webView.addJavascriptInterface(this, "getFoodDiaryDishes");
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		// Overrides the setting above: images load automatically on API 19+ and do not below it.
		if (Build.VERSION.SDK_INT >= 19) {
			webView.getSettings().setLoadsImagesAutomatically(true);
		} else {
			webView.getSettings().setLoadsImagesAutomatically(false);
		}
		webView.setWebViewClient(new ShareWebViewClient(this));
		webView.loadUrl(getIntent().getStringExtra("foodDiariesUrl"));
		AppLogger.logMessage("FOOD_DIARIES_URL:" + getIntent().getStringExtra("foodDiariesUrl"));
		// Registers the five platform check views and their row containers.
		findViewById(R.id.wb_check).setOnClickListener(this);
		findViewById(R.id.qzone_check).setOnClickListener(this);
		findViewById(R.id.wxtm_check).setOnClickListener(this);
		findViewById(R.id.wx_check).setOnClickListener(this);
		findViewById(R.id.qq_check).setOnClickListener(this);
		findViewById(R.id.wb_check_rl).setOnClickListener(this);
		findViewById(R.id.qzone_check_rl).setOnClickListener(this);
		findViewById(R.id.wxtm_check_rl).setOnClickListener(this);
		findViewById(R.id.wx_check_rl).setOnClickListener(this);
		findViewById(R.id.qq_check_rl).setOnClickListener(this);
	}

	/**
	 * Reads the share templates and marks platforms already shared: each id in haveSharedType (1,
	 * 2, 4, 8, 16) shows that platform's check icon, other values are ignored, and a null or empty
	 * list leaves every icon hidden.
	 */
	private void initData() {
		shareUrl = getIntent().getStringExtra("foodDiariesAfterShareUrl");
		shopLogoUrl = getIntent().getStringExtra("shopLogoUrl");
		shareTitle = getIntent().getStringExtra("shareTitle");
		List<Integer> haveSharedType = getIntent().getIntegerArrayListExtra("haveSharedType");
		if (haveSharedType != null && haveSharedType.size() > 0) {
			for (int i = 0; i < haveSharedType.size(); i++) {
				switch (haveSharedType.get(i)) {
				case 1:
					findViewById(R.id.wb_check_iv).setVisibility(View.VISIBLE);
					break;
				case 2:
					findViewById(R.id.qzone_check_iv).setVisibility(View.VISIBLE);
					break;
				case 4:
					findViewById(R.id.wxtm_check_iv).setVisibility(View.VISIBLE);
					break;
				case 8:
					findViewById(R.id.wx_check_iv).setVisibility(View.VISIBLE);
					break;
				case 16:
					findViewById(R.id.qq_check_iv).setVisibility(View.VISIBLE);
					break;
				}
			}
		}
	}

	@Override
	public void init() {}

	/** H5调用 */
	@JavascriptInterface
	public void runOnAndroidJavaScript(final String obj) {
		// Called on the WebView's bridge thread; the message moves the JSON string to the handler.
		Message message = mhandler.obtainMessage(JAVASCRIPT_HANDLE, obj);
		mhandler.sendMessage(message);
	}

	/**
	 * 统一调用分享
	 */
	final void invokeShareByJS(String obj) {
		// Each guard logs and returns: an empty string, JSON that does not parse, a missing share
		// URL or a missing diary id all end the call without sharing; the platform used is
		// whichever sharedId the last tap set.
		Log.e("runOnAndroidJavaScript", obj);
		if (TextUtils.isEmpty(obj)) {
			AppLogger.logMessage("runONAndroidJavaScript return null.");
			return;
		} else {
			foodDiaryDish = JsonParse.getInstance().getObjectFromJson(obj, VAClientShareFoodDiaryDish.class);
			if (foodDiaryDish == null) {
				AppLogger.logMessage("foodDiaryDish is null.");
				return;
			} else {
				if (TextUtils.isEmpty(shareUrl)) {
					AppLogger.logMessage("shareUrl is null.");
					return;
				} else {
					if (TextUtils.isEmpty(foodDiaryDish.id)) {
						AppLogger.logMessage("foodDiaryDish.id is null.");
						return;
					} else {
						if (shareUrl.contains("{0}")) {
							shareUrl = shareUrl.replace("{0}", foodDiaryDish.id);
						}
						AppLogger.logMessage("shareUrl is:" + shareUrl);
						// With empty content the title template is filled with the stored user
						// name, or "我" when there is none, and today's date in yyyy.MM.dd form;
						// with content, the content itself becomes the title.
						if (TextUtils.isEmpty(foodDiaryDish.content)) {
							VAClientUserInfoResponse userInfo = PrefsUtil.getObject(VAClientUserInfoResponse.class);
							SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
							String time = format.format(new Date());
							if (userInfo == null || TextUtils.isEmpty(userInfo.getUserName())) {
								shareTitle = shareTitle.replace("{0}", "我").replace("{1}", time);
							} else {
								if (!TextUtils.isEmpty(shareTitle)) {
									shareTitle = shareTitle.replace("{0}", userInfo.getUserName()).replace("{1}", time);
								} else {
									AppLogger.logMessage("shareTitle is null.");
								}
							}
						} else {
							shareTitle = foodDiaryDish.content;
						}
						// Share2WX later falls back to this value when the content is empty.
						defaultContent = foodDiaryDish.content;
						// 统一移除人人和豆瓣
						mController.getConfig().removePlatform(SHARE_MEDIA.RENREN, SHARE_MEDIA.DOUBAN);
						// Posts the diary with shared state 0 before any platform call; the
						// receiver posts again with the platform id once a share is reported.
						sharedFoodDiariesRequest(false);
						// Only ids 1, 2, 4, 8 and 16 start a share; any other value shares
						// nothing.
						switch (sharedId) {
						case 1:
							umengEvent(getApplicationContext(), "share_event", "share_sina_p");
							// Sina text is the title followed directly by the URL; an image is
							// attached only when a logo URL exists.
							mController.setShareContent(shareTitle + shareUrl);
							if (!TextUtils.isEmpty(shopLogoUrl)) {
								mController.setShareMedia(new UMImage(this, shopLogoUrl));
							}
							mController.getConfig().setSsoHandler(new SinaSsoHandler());
							doShare(this, SHARE_MEDIA.SINA);
							break;
						case 4:
							umengEvent(getApplicationContext(), "share_event", "share_moment_p");
							Share2WX(1);
							break;
						case 8:
							umengEvent(getApplicationContext(), "share_event", "share_wechat_p");
							Share2WX(0);
							break;
						case 2:
							umengEvent(getApplicationContext(), "share_event", "share_qzone_p");
							shareToQzone();
							break;
						case 16:
							umengEvent(getApplicationContext(), "share_event", "share_qqfriend_p");
							shareToQQ();
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * Builds the QQ summary as invokeShareByJS builds the title (filled template, or the content
	 * when present), sets a fixed title, and sends the Bundle on a new thread through
	 * QQShareRunnable.
	 */
	private void shareToQQ() {

		Bundle params = new Bundle();
		if (TextUtils.isEmpty(foodDiaryDish.content)) {
			VAClientUserInfoResponse userInfo = PrefsUtil.getObject(VAClientUserInfoResponse.class);
			SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
			String time = format.format(new Date());
			String summary;
			if (userInfo == null || TextUtils.isEmpty(userInfo.getUserName())) {
				summary = shareTitle.replace("{0}", "我").replace("{1}", time);
			} else {
				if (!TextUtils.isEmpty(shareTitle)) {
					summary = shareTitle.replace("{0}", userInfo.getUserName()).replace("{1}", time);
				} else {
					AppLogger.logMessage("shareTitle is null.");
					summary = "";
				}
			}
			params.putString("summary", summary);
		} else {
			params.putString("summary", foodDiaryDish.content);
		}
		// The fixed title replaces the field, so a later share from this screen starts from it
		// rather than from the template.
		shareTitle = "美味小馆";
		params.putString(QQShare.SHARE_TO_QQ_TITLE, shareTitle);
		params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareUrl);
		params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, shopLogoUrl);// 网络地址
		params.putString(QQShare.SHARE_TO_QQ_APP_NAME, getString(R.string.app_name));
		params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
		params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, mExtarFlag);
		new Thread(new QQShareRunnable(this, this, params)).start();
	}

	/**
	 * The fixed title is set before the summary is built, so with empty content the template fill
	 * runs on the fixed title.
	 */
	private void shareToQzone() {
		final Bundle params = new Bundle();
		shareTitle = "美味小馆";
		params.putString("targetUrl", shareUrl);
		params.putString("imageUrl", shopLogoUrl);
		params.putString("appName", getString(R.string.app_name));
		// Keys written twice keep the last value put; "imageUrl" ends as the one-item string list
		// below, not the string.
		params.putInt("req_type", 1);
		params.putInt("req_type", 1);
		params.putString("title", shareTitle);
		if (TextUtils.isEmpty(foodDiaryDish.content)) {
			VAClientUserInfoResponse userInfo = PrefsUtil.getObject(VAClientUserInfoResponse.class);
			SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
			String time = format.format(new Date());
			String summary;
			if (userInfo == null || TextUtils.isEmpty(userInfo.getUserName())) {
				summary = shareTitle.replace("{0}", "我").replace("{1}", time);
			} else {
				if (!TextUtils.isEmpty(shareTitle)) {
					summary = shareTitle.replace("{0}", userInfo.getUserName()).replace("{1}", time);
				} else {
					AppLogger.logMessage("shareTitle is null.");
					summary = "";
				}
			}
			params.putString("summary", summary);
		} else {
			params.putString("summary", foodDiaryDish.content);
		}
		params.putString("title", shareTitle);

		params.putString("targetUrl", shareUrl);
		ArrayList<String> images = new ArrayList<String>();
		images.add(shopLogoUrl);
		params.putStringArrayList("imageUrl", images);
		// The share runs on its own thread through QzoneShareRunnable.
		new Thread(new QzoneShareRunnable(this, this, params)).start();
	}

	@Override
	public void onClick(View v) {
		// Each platform tap records its id and asks the page to run sendDataHandler(); the share
		// begins only when the page calls runOnAndroidJavaScript back. Only the Weibo button is
		// disabled after a tap.
		switch (v.getId()) {
		case R.id.iv_dish_sda_done:
			goBackWithoutShare();
			break;
		case R.id.wb_check:
		case R.id.wb_check_tv:
			sharedId = 1;
			webView.loadUrl("javascript:sendDataHandler()");
			findViewById(R.id.wb_check).setEnabled(false);
			break;
		case R.id.qzone_check:
		case R.id.qzone_check_tv:
			sharedId = 2;
			webView.loadUrl("javascript:sendDataHandler()");
			break;
		case R.id.wxtm_check:
		case R.id.wxtm_check_tv:
			sharedId = 4;
			webView.loadUrl("javascript:sendDataHandler()");
			break;
		case R.id.wx_check:
		case R.id.wx_check_tv:
			sharedId = 8;
			webView.loadUrl("javascript:sendDataHandler()");
			break;
		case R.id.qq_check:
		case R.id.qq_check_tv:
			sharedId = 16;
			webView.loadUrl("javascript:sendDataHandler()");
			break;
		}

	}

	/**
	 * 分享微信
	 * 
	 * @param isCircle
	 *            1 分享到朋友圈，0 分享给好友
	 */
	private void Share2WX(int isCircle) {
		// isCircle 1 keeps the computed title for Moments; 0 switches to the fixed title for a
		// friend chat; empty content falls back to defaultContent.
		if (TextUtils.isEmpty(foodDiaryDish.content)) {
			foodDiaryDish.content = defaultContent;
		}
		if (isCircle == 0) {
			shareTitle = "美味小馆";
		}
		WeChatShareHelper weChatShareHelper = WeChatShareHelper.getInstance(getApplicationContext());
		weChatShareHelper.shareWebpageWithDefaultThumb(isCircle, shareUrl, shareTitle, foodDiaryDish.content, shopLogoUrl);
	}

	/**
	 * 若第三方没授权则先授权，若第三方授权--执行分享
	 */
	private void doShare(final Context context, final SHARE_MEDIA platform) {
		// Shares at once when the platform is already authorized; otherwise starts OAuth with
		// ShareAuthListener as the callback.
		if (OauthHelper.isAuthenticated(context, platform)) {
			excuteShare(context, platform);
		} else {
			mController.doOauthVerify(context, platform, new ShareAuthListener(this, context, platform));
		}
	}

	/** * 执行 发送 操作 */
	final void excuteShare(final Context activity, SHARE_MEDIA platform) {
		mController.directShare(this, platform, new SharePostListener(this, activity));
	}

	/** * 授权，分享等回调的结果处理。需要继承 Activity */

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards the result both to the Umeng SSO handler registered for this requestCode (the
		// Sina flow) and to Tencent, so that whichever SDK started the child activity gets its
		// callback.
		super.onActivityResult(requestCode, resultCode, data);
		// 根据requestCode获取对应的SsoHandler 
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
		if (mTencent != null) {
			mTencent.onActivityResult(requestCode, resultCode, data);
		}
	}

	/* 分享后结果及提示 */

	private class ShareResultReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// sharedId becomes the "shardFlag" extra, or 0 when absent; only ids 4 and 8 show a
			// check icon here. Every matching broadcast then posts the shared state and closes the
			// screen.
			if (intent.getAction().equals("va.order.ui.FoodDiariesActivity")) {
				sharedId = intent.getIntExtra("shardFlag", 0);
				switch (sharedId) {
				case 4:
					findViewById(R.id.wxtm_check_iv).setVisibility(View.VISIBLE);
					break;
				case 8:
					findViewById(R.id.wx_check_iv).setVisibility(View.VISIBLE);
					break;
				}
				sharedFoodDiariesRequest(true);
				goBack();
			}
		}
	}

	/**
	 * 与用户交互后关闭页面
	 */
	final void goBack() {
		// Marks the order list for refresh before closing through the shared exit path.
		VAAppAplication.isNeedRefreshOrderList = true;
		goBackWithoutShare();
	}

	/**
	 * 在用户没有通过分享按钮做任何操作关闭页面
	 */
	final void goBackWithoutShare() {
		// Clears the shared flag, logs the close event, returns result code 1305 to the caller,
		// and destroys the WebView before finishing; the transition is set after finish so it
		// applies to this exit.
		VAAppAplication.sharedFalg = 0;
		umengEvent(getApplicationContext(), "payment_event", "payment_closefooddiary_p");
		setResult(1305);
		if (webView != null) {
			webView.removeAllViews();
			webView.destroy();
		}
		finish();
		overridePendingTransition(R.anim.push_top_in, R.anim.push_top_out);
	}

	@Override
	public void onBackPressed() {
		// Unlike goBackWithoutShare, this path sets no result code and logs no event.
		VAAppAplication.sharedFalg = 0;
		if (webView != null) {
			webView.removeAllViews();
			webView.destroy();
		}
		super.onBackPressed();
	}

	/** 提交饮食日记的分享状态 */
	final void sharedFoodDiariesRequest(boolean isHaveShared) {
		if (foodDiaryDish == null) {
			AppLogger.logMessage("sharedFoodDiariesRequest  foodDiaryDish is null;");
			return;
		}

		VAClientFoodDiarySharedRequest sharedRequest = new VAClientFoodDiarySharedRequest();
		// Long.valueOf throws NumberFormatException when the id is not numeric.
		sharedRequest.setFoodDiaryId(Long.valueOf(foodDiaryDish.id));
		sharedRequest.setContent(foodDiaryDish.content);
		sharedRequest.setDishes(foodDiaryDish.foodDiaryDishes);
		sharedRequest.isBig = foodDiaryDish.isBig;
		sharedRequest.isHideDishName = foodDiaryDish.isHideDishName;
		// Sends the platform id only once a share is reported; otherwise it sends 0.
		if (isHaveShared) {
			sharedRequest.setShared(sharedId);
		} else {
			sharedRequest.setShared(0);
		}
		// Request type 66; its result arrives in OnFinished with mTaskType 66.
		VolleyHttpClient.httpPost(66, sharedRequest, VAClientFoodDiarySharedResponse.class, this);
		mRootView.getHintView().showLoading();
	}

	final void checkHeight() {
		AppLogger.logMessage("webView Height:" + webView.getContentHeight());
		// A zero height means the page has not laid out yet, so the check repeats 200 ms later.
		if (webView.getContentHeight() == 0) {
			mhandler.sendEmptyMessageDelayed(CHECK_HEIGHT, 200);
		} else {
			mRootView.getHintView().hideLoading();
			doAfterGetHeight();
		}
	}

	private void doAfterGetHeight() {
		// The touch listener is installed only when the content is taller than the visible area.
		if (isWebviewContentOver(webView)) {
			webView.setOnTouchListener(new SharePanelTouchListener(this));
		}
	}

	@Override
	public void OnFinished(MsgState msgState) {
		mRootView.getHintView().hideLoading();
		// A null state or mResult 0 shows the network toast; a null state returns, and mResult 0
		// still reaches the switch, where type 66 does nothing further.
		if (msgState == null || msgState.mResult == 0) {
			ToastUtil.showToast(this, "网络出现故障，请稍后重试！");
			if (msgState == null) {
				return;
			}
		}
		switch (msgState.mTaskType) {
		case 66:// 饮食日记是否被分享成功
			if (msgState.mResult == 1) {
			}
			break;
		default:
			break;
		}
	}

}
