/*
 * Runs the user's profile tab inside MainContentTabActivity. It first fills the views from the
 * VAClientUserInfoResponse cached in PrefsUtil. On every resume it sends two requests: task 51
 * through VolleyHttpClient, answered in OnFinished, and a FoodPostUserInfoRequest through
 * VolleyClient, answered in onFinish under task type 118. The full profile is redrawn only after
 * both answers have set their loaded flags. Clicks go through one switch that opens other screens,
 * most of them gated on login or on a loaded response. Recharge choices come back through
 * onActivityResult into the payment hooks inherited from PaymentFragment. EventBus main-thread
 * handlers update the coupon dot, the city label and the login-dependent rows.
 */
package app.order.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Serializable;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import de.greenrobot.event.EventBus;
import va.dish.enums.Results;
import va.dish.enums.UserSexs;
import va.dish.mesage.BaseResponse;
import va.dish.mesage.ClientPersonCenterRechargeResponse;
import va.dish.mesage.FoodPostUserInfoRequest;
import va.dish.mesage.FoodPostUserInfoResponse;
import va.dish.mesage.VAClientUpdateUserInfoNewRequest;
import va.dish.mesage.VAClientUpdateUserInfoNewResponse;
import va.dish.mesage.VAClientUserInfoRequest;
import va.dish.mesage.VAClientUserInfoResponse;
import va.dish.sys.MsgState;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;
import va.dish.utility.DensityUtil;
import va.dish.utility.UmengEventUtil;
import va.dish.utility.VAConvertUtil;
import va.dish.utility.VADataFormat;
import va.dish.utility.http.VolleyClient;
import va.dish.utility.http.VolleyHttpClient;
import va.dish.utility.http.VolleyListener;
import app.order.base.activity.BaseActivity.AnimDirection;
import va.order.database.CityBrief;
import va.order.database.DatabaseManager;
import va.order.event.ActiveFlag;
import va.order.event.BitmapHolder;
import va.order.event.SignalDelta;
import va.order.event.SignalKappa;
import va.order.event.ReadyFlag;
import va.order.event.UuidHolder;
import app.order.ui.AdActivity;
import app.order.ui.CityListActivity;
import app.order.ui.CollectionListActivity;
import app.order.ui.CouponActivity;
import app.order.ui.DraftActivity;
import app.order.ui.FansListActivity;
import app.order.ui.FeedbackActivity;
import app.order.ui.FindFriendActivity;
import app.order.ui.FoodStampActivity;
import app.order.ui.IntegralActivity;
import app.order.ui.MainContentTabActivity;
import app.order.ui.MessageCenterActivity;
import app.order.ui.OrderListActivity;
import app.order.ui.PhotoDetailActivity;
import app.order.ui.PostListActivity;
import app.order.ui.RechargeSelectActivity;
import app.order.ui.SecondSettingActivity;
import app.order.ui.UserInfoEditActivity;
import va.order.ui.dialog.LoginLauncher;
import app.order.ui.uikit.CornerImageView;
import app.order.ui.uikit.DampScrollView;
import app.order.ui.uikit.ShowcaseView;
import app.order.ui.uikit.ToastUtil;
import va.order.util.AppLogger;
import va.order.util.BitmapUtil;
import va.order.util.CacheStorage;
import va.order.util.CityLocator;
import va.order.util.CollectionUtil;
import va.order.util.ImageSizeResolver;
import va.order.util.IntegralUrlStore;
import va.order.util.PrefsUtil;

/**
 * Acts as the click listener, the listener for both HTTP clients and the scroll listener for its
 * own views. selectedActivityId, payMode, rechargeActivity and preOrderId are not declared here,
 * so they come from PaymentFragment.
 */
public class UserSettingFragment extends PaymentFragment implements View.OnClickListener, VolleyListener, DampScrollView.ScrollViewListener {
	private DampScrollView scrollView;
	/**
	 * Large avatar in the full header. userIconSimplify is the small copy shown in the compact
	 * header once the page is scrolled far enough.
	 */
	private CornerImageView userIcon;
	private CornerImageView userIconSimplify;
	/**
	 * markIcon and markIconSimplify are shown only when foodPostUserInfo.isv is true.
	 */
	private ImageView markIcon;
	private ImageView markIconSimplify;

	private TextView signText;
	private TextView userNameText;
	private TextView userNameSimplifyText;
	private TextView integralText;
	private TextView foodMoneyText;
	private TextView couponCountText;
	private TextView couponCircleText;
	private TextView userCouponInfoText;
	/**
	 * Badge view owned by the tab activity. It may be null, so every write to it is null-checked.
	 */
	private TextView mainTabBadge;

	/**
	 * userInfoLayout is the full header. userInfoSimplifyLayout is the compact header that
	 * onScrollChanged shows or hides.
	 */
	private LinearLayout userInfoLayout;
	private LinearLayout userInfoSimplifyLayout;
	private RelativeLayout couponRelativeLayout;

	private TextView attentionNumText;
	private TextView fansNumText;
	private TextView postsNumText;
	private TextView messageText;
	private TextView draftNumText;

	TextView loginButton;
	TextView userEditButton;
	RelativeLayout messageLayout;
	RelativeLayout orderListLayout;
	RelativeLayout collectionsLayout;
	RelativeLayout redEnvelopeLayout;
	RelativeLayout foodCouponLayout;
	RelativeLayout integralLayout;
	RelativeLayout findFriendLayout;
	RelativeLayout draftLayout;
	RelativeLayout feedbackLayout;
	LinearLayout userNumLayout;

	private DisplayImageOptions displayOptions;
	/**
	 * Both flags are cleared in requestUserInfo and set by their own successful responses.
	 * refreshIfReady needs both to be true.
	 */
	private boolean userInfoLoaded = false;
	private boolean foodPostLoaded = false;
	/**
	 * Assigned in onCreate and assigned again in onActivityCreated.
	 */
	private MainContentTabActivity mainActivity = null;
	private final ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * Comes from the prefs cache in bindUserInfo or from a task 51 response. It stays null until
	 * one of them succeeds, and several click cases check for that.
	 */
	private VAClientUserInfoResponse userInfoResponse;
	private FoodPostUserInfoResponse foodPostUserInfo;

    /**
     * Pixel values read from dimens in onActivityCreated. Both are 0 before then.
     */
    private int scrollShowThreshold = 0;
    private int scrollTopOffset = 0;
    private boolean imageChanged = false;

    @Override
    public void onCreate(Bundle savedInstanceState){
    	super.onCreate(savedInstanceState);
    	mainActivity = (MainContentTabActivity)getActivity();
    	// Keeps this fragment instance across activity recreation, so the loaded responses and
    	// flags survive a configuration change. For the same reason, onCreate does not run again
    	// on recreation.
    	setRetainInstance(true);
    }

    @Override
	public int getLayoutResource(){
		return R.layout.activity_user_setting;
	}

    @Override
    public void initView(LayoutInflater inflater) {
    	// Switches the base content container to its content state as soon as the view is
    	// inflated.
    	mContentView.showContent();
    }

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
        stopped = true;
	}

	private boolean resumed = false;
    private boolean stopped = false;

	@Override
	public void onResume() {
		super.onResume();
		AppLogger.logWarn("========onResume");
		// Both data sources are fetched again on every resume. Changes made in screens opened from
		// here show up when the user returns.
		resumed = true;
		requestUserInfo();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes this fragment from the default EventBus, so none of the onEventMainThread
		// handlers below fire after destruction.
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Reads the host activity again here because a retained fragment skips onCreate when its
		// activity is recreated, and the old reference would point to the destroyed activity.
		mainActivity = (MainContentTabActivity) getActivity();
		mainTabBadge = mainActivity.getTipView();
		// initViews must run first: bindUserInfo writes into the views it finds and reads the
		// displayOptions it builds.
		initViews();
		bindUserInfo();

		// When the host was started with the "isFormNotification" extra, the recharge picker opens
		// at once. This works only if the cache just loaded by bindUserInfo holds a non-empty
		// recharge list.
		if(mainActivity.getIntent().hasExtra("isFormNotification")){
			openRechargeSelect();
		}

    	if (ShowcaseView.shouldShow(4L)) {
    		float x = DensityUtil.getWidth() - mActivity.getResources().getDimensionPixelOffset(R.dimen.VDP_40);
    		float y = mActivity.getResources().getDimensionPixelOffset(R.dimen.VDP_50);
			float w = mActivity.getResources().getDimensionPixelOffset(R.dimen.VDP_30);
    	}

        // Example: if these dimens resolve to 300 and 50 pixels, the compact header appears once
        // the scroll offset reaches 250.
        scrollShowThreshold = getResources().getDimensionPixelOffset(R.dimen.VDP_300);
        scrollTopOffset = getResources().getDimensionPixelOffset(R.dimen.VDP_50);

		// The page is meant for a logged-in user, so it starts the login flow on first creation
		// when there is no session.
		if (!VAAppAplication.isLogin()) {
			LoginLauncher.startLogin(mActivity);
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// Checks login again each time the tab becomes visible, because a hidden fragment gets no
		// onActivityCreated call.
		if (!hidden) {
			if (!VAAppAplication.isLogin()) {
				LoginLauncher.startLogin(mActivity);
			}
		}
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onDestroyView() {
	    super.onDestroyView();
	}

	@Override
	public void payWithDefaultMode() {
		// Pays only when a recharge activity has been chosen. userInfoResponse is read without a
		// null check, so it must already be loaded when this runs.
		if (selectedActivityId > 0 && userInfoResponse.recharge != null) {
			requestPersonCenterRecharge(selectedActivityId);
		}
	}

	@Override
	protected void onPayModeChanged() {
	}

	@Override
	public void payAfterLogin() {
		// After login, the pay flow resumes with the activity id that was chosen before login was
		// required.
		checkPayModeThenPayWith(selectedActivityId);
	}

	@Override
	public void payWithMode(int payMode) {
		requestPersonCenterRecharge(payMode);
	}

	@Override
	protected void onUnionpaySuccess() {
		// After a successful payment the selection is cleared and the profile is fetched again, so
		// the balance shown is the new one.
		selectedActivityId = 0;
		requestUserInfo();
	}

    @Override
    public void onScrollChanged(DampScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Worked example with offsets 50 and 300: y=249 gives 299, so the compact header is
        // hidden; y=250 gives 300, so it is shown.
        if (scrollTopOffset + y < scrollShowThreshold) {
        	userInfoSimplifyLayout.setVisibility(View.GONE);
        }
        else
        	userInfoSimplifyLayout.setVisibility(View.VISIBLE);
    }

    @Override
	public void onClick(View v){
    	Intent intent;
		switch (v.getId()) {
		case R.id.user_icon:
			// Needs both a loaded food-post profile and a non-empty image URL. Otherwise the tap
			// does nothing.
			if( foodPostUserInfo != null && !TextUtils.isEmpty(foodPostUserInfo.customerImage) ){
				intent = new Intent(getActivity(), PhotoDetailActivity.class);
		        intent.putExtra("userPhoto", foodPostUserInfo.customerImage);
		        // The sticky post lets PhotoDetailActivity pick up the current bitmap after it
		        // starts. The cast requires the icon's drawable to be a BitmapDrawable, or it
		        // throws ClassCastException.
		        EventBus.getDefault().postSticky(new BitmapHolder(((BitmapDrawable)userIcon.getDrawable()).getBitmap()));
				// Scale-up animation that starts from the avatar view's top-left corner with zero
				// size.
				ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(userIcon,
				        0, 0, 0, 0);
				ActivityCompat.startActivity(getActivity(), intent, options.toBundle());
			}
			break;
		case R.id.user_edit:
			if (foodPostUserInfo!= null) {
				mainActivity.umengEvent(mainActivity.getApplicationContext(), "account_event", "account_personalinformation");
				openActivity(UserInfoEditActivity.class);
			}
			break;
		case R.id.tv_login_btn:
			LoginLauncher.startLogin(mActivity);
			break;
		case R.id.rl_watcher:
			if (VAAppAplication.isLogin()) {
				intent = new Intent(getActivity(), FansListActivity.class);
				// rl_watcher sends fans=3 and rl_fans sends fans=2 to the same list screen. Both
				// pass the cached user id as postUserId.
				intent.putExtra("fans", 3);
				intent.putExtra("postUserId", VAAppAplication.mCacheData.getUserId());
				startActivity(intent, AnimDirection.Left);
			}
			break;
		case R.id.rl_fans:
			if (VAAppAplication.isLogin()) {
				intent = new Intent(getActivity(), FansListActivity.class);
				intent.putExtra("fans", 2);
				intent.putExtra("postUserId", VAAppAplication.mCacheData.getUserId());
				startActivity(intent, AnimDirection.Left);
			}
			break;
		case R.id.rl_posts:
			if (VAAppAplication.isLogin()) {
				intent = new Intent(getActivity(), PostListActivity.class);
				// Opens the post list with PostType 4 for the current user's id.
				intent.putExtra("PostType", 4);
				intent.putExtra("targetUserId", VAAppAplication.mCacheData.getUserId());
				startActivity(intent, AnimDirection.Left);
			}
			break;
		case R.id.layout_message:
			intent =  new Intent(getActivity(), MessageCenterActivity.class);
			startActivity(intent, AnimDirection.Left);
			break;
		case R.id.layout_orderlist:
			openActivity(OrderListActivity.class);
			break;
		case R.id.layout_collections:
			intent =  new Intent(getActivity(), CollectionListActivity.class);
			startActivity(intent, AnimDirection.Left);
			break;
		case R.id.coupon_rl:
			// This row and the rows below that check userInfoResponse stay inert until the cache
			// or task 51 has supplied a profile.
			if(userInfoResponse != null){
				openActivity(CouponActivity.class);
			}
			break;
		case R.id.rl_red_envelope:
			if(userInfoResponse != null){
				mainActivity.umengEvent(mainActivity.getApplicationContext(), "account_event", "account_activity_p");
				openRedEnvelope(userInfoResponse.customerRedEnvelopeDetailUrl);
			}
			break;
		case R.id.food_coupon_layout:
			if(userInfoResponse != null){
				openActivity(FoodStampActivity.class);
			}
			break;
		case R.id.layout_integral:
			if(userInfoResponse != null){
				Intent intent1 = new Intent(mainActivity, IntegralActivity.class);
				// The URL is stored by OnFinished from integralEntrance. If it is empty, the tap
				// does nothing.
				String serveUrl = IntegralUrlStore.getIntegralUrl();
				if (!TextUtils.isEmpty(serveUrl)) {
					intent1.putExtra("serve_url", serveUrl);
					startActivity(intent1, AnimDirection.Left);
				}
			}
			break;
		case R.id.find_friend_layout:
			if(userInfoResponse != null){
				openActivity(FindFriendActivity.class);
			}
			break;
		case R.id.city_change_layout:
			UmengEventUtil.umengEvent(getApplicationContext(), "shop_event", "shop_district_p");
			openCityList();
			// The transition is overridden after the city list starts, so the push-left animation
			// replaces the default one.
			mainActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.draft_layout:
			if(userInfoResponse != null){
				openActivity(DraftActivity.class);
			}
			break;
		case R.id.feedback_layout:
			intent = new Intent(mainActivity.getApplicationContext(), FeedbackActivity.class);
			// REORDER_TO_FRONT brings an existing FeedbackActivity instance to the top instead of
			// stacking a new one.
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent, AnimDirection.Left);
			break;
		case R.id.set_layout:
			intent =  new Intent(getActivity(),SecondSettingActivity.class);
			startActivity(intent, AnimDirection.Left);
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every branch reads extras, so a null Intent goes straight to super.onActivityResult.
		if (data != null){
			// Result code 4 carries the new avatar as a Bitmap under "photo". Both icons show a
			// rounded copy at once, and then the raw bitmap is uploaded.
			if(resultCode == 4){
			        Bundle extras = data.getExtras();
					Bitmap bitmap = (Bitmap)extras.get("photo");
					userIcon.setImageBitmap(BitmapUtil.toRoundBitmap(bitmap));
					userIconSimplify.setImageBitmap(BitmapUtil.toRoundBitmap(bitmap));
					imageChanged = true;
			        try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
			        uploadAvatar(bitmap);
			} else if (resultCode == -104) { //支付方式返回
				// Stores the chosen mode. Without the "payModeOnly" extra, it pays straight away.
				// The return skips super.onActivityResult for this case.
				payMode = data.getExtras().getInt("payMode");
				if (!data.hasExtra("payModeOnly")) {
					payWithDefaultMode();
				}
				return;
			} else if (resultCode == -106) { //充值返回
				// recharge_id defaults to 0. A positive id selects that activity, -1 clears the
				// selection, and 0 or any other value leaves the current selection unchanged.
				int selectedPosition = data.getExtras().getInt("recharge_id", 0);
				if (selectedPosition > 0) {
					selectedActivityId = selectedPosition;
					if(userInfoResponse != null) {
						// The matching recharge entry is kept so that the -2163 branch in
						// OnFinished can read its beginTime.
						rechargeActivity = findRechargeActivityById(userInfoResponse.recharge);
					}
					ensureLoggedInThenPay();
				} else if (selectedPosition == -1) {
					selectedActivityId = 0;
				}
			}
			
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
    public void OnFinished(MsgState state) {
    	// All responses are ignored when isContextEnable returns false.
    	if(isContextEnable()) {
    		// A null state is treated as a network failure and only shows a toast.
    		if(state == null){
				ToastUtil.showToast(getActivity(), "网络出现故障，请稍候重试！");
			}else {
	    		// Task 51 is the user info request. A result other than 1 is dropped silently, so
	    		// userInfoLoaded stays false and no redraw happens.
	    		if(state.mTaskType == 51){
	    			if(state.mResult == 1){
	    				userInfoResponse = (VAClientUserInfoResponse)state.mData;
						if (userInfoResponse != null) {
							if(userInfoResponse.integralEntrance!=null) {
								// Saves the points entry URL that the layout_integral click reads
								// back.
								IntegralUrlStore.setIntegralUrl(userInfoResponse.integralEntrance.url);
							}
							// Caches the response so that the next bindUserInfo and uploadAvatar
							// can read it.
							PrefsUtil.saveObject(userInfoResponse);
							userInfoLoaded = true;
							VAAppAplication.mCacheData.setCookie(userInfoResponse.cookie);
							VAAppAplication.mCacheData.setPhone(userInfoResponse.mobilePhoneNumber);
							VAAppAplication.mCacheData.setName(userInfoResponse.userName);
							VAAppAplication.payModeList = userInfoResponse.getPayModeList();
							mainActivity.savePayMode(userInfoResponse.getDefaultPayment());
						}
	    				// Runs even when the response is null. In that case userInfoLoaded is
	    				// still false, so nothing is redrawn.
	    				refreshIfReady();
	    			}
	    		} else if (state.mTaskType == 63) {
		    		// Task 63 is read as a recharge response. Only a non-null result with a code
		    		// other than 1 reaches the branches below, so a success code produces no
		    		// action here.
		    		ClientPersonCenterRechargeResponse result = (ClientPersonCenterRechargeResponse)state.mData;
		    		if (result != null && state.mResult != 1) {
		    			// -2161 replaces the pay mode list if one was sent and checks the default
		    			// mode again. -2164 dispatches the pay order with preOrderId. -2160 shows
		    			// a notice and reopens the picker.
		    			if (state.mResult == -2161) {
		    				if (result.payModeList != null) {
		    					VAAppAplication.payModeList = result.payModeList;
		    				}
		    				checkDefaultPayMode();
		    			} else if (state.mResult == -2164) {
		    				dispatchPersonCenterPayOrder(result, preOrderId);
		    			} else if (state.mResult == -2160) {
		    				ToastUtil.showToast(getActivity(), "活动关闭");
		    				openRechargeSelect();
		    			} else if (state.mResult == -2163) {
		    				// The dialog needs a known begin time. If rechargeActivity is null or
		    				// has no beginTime, the code is ignored.
		    				if (rechargeActivity != null && !TextUtils.isEmpty(rechargeActivity.beginTime)) {
		    					showMissRechargeCouponDialog(rechargeActivity.beginTime);
		    				}
		    			} else if(state.mResult == -2102) {
		    				goToLogin();
		    			}else if (state.mResult == -2165) {
		    				ToastUtil.showToast(getActivity(), getString(R.string.recharge_not_open));
		    			} else {
		    				// Any other failure code is shown to the user as a number after the
		    				// text "错误".
		    				ToastUtil.showToast(getActivity(), "错误" + state.mResult);
		    			}
		    		}
	    		}
			}
    	}
    }

	@Override
	public void onFinish(BaseResponse state) {
		if(isContextEnable()) {
			switch (state.taskType) {
				case 118:
					if (state.result == Results.Success) {
						foodPostUserInfo = (FoodPostUserInfoResponse)state.content;
						PrefsUtil.saveObject(foodPostUserInfo);
						foodPostLoaded = true;
						refreshIfReady();
					}
					break;
				default:
					break;
			}
		}
	}

    /**
     * Sends param as a JSON POST body and returns the response lines joined with no separator. For
     * example, a body of "a" newline "b" returns "ab". It blocks the calling thread for the whole
     * exchange.
     */
    public static String postJson(String url, String param) {
        PrintWriter out = null;
        BufferedReader in = null;
        String result = "";
        try {
            URL realUrl = new URL(url);
            // 打开和URL之间的连接
            URLConnection conn = realUrl.openConnection();
            // 设置通用的请求属性
            conn.setRequestProperty("content-type", "application/json");
            // 发送POST请求必须设置如下两行
            conn.setDoOutput(true);
            conn.setDoInput(true);
            // 获取URLConnection对象对应的输出流
            out = new PrintWriter(conn.getOutputStream());
            // 发送请求参数
            out.print(param);
            // flush输出流的缓冲
            out.flush();
            // 定义BufferedReader输入流来读取URL的响应
            in = new BufferedReader(
                    new InputStreamReader(conn.getInputStream()));
            String line;
            while ((line = in.readLine()) != null) {
                // Line breaks from the response are dropped here.
                result += line;
            }

        } catch (Exception e) {
            // On any failure the exception is printed and whatever was read so far is returned,
            // which is "" if nothing was read.
            System.out.println("发送 POST 请求出现异常！"+e);
            e.printStackTrace();
        }
        //使用finally块来关闭输出流、输入流
        finally{
            // Each stream is closed only if it was opened, so a failure before getOutputStream
            // does not cause a second exception here.
            try{
                if(out!=null){
                    out.close();
                }
                if(in!=null){
                    in.close();
                }
            }
            catch(IOException ex){
                ex.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Looks up every view, wires the click listeners, builds the avatar display options and
     * finishes by applying the current login state.
     */
    private void initViews(){
    	integralText = (TextView)findView(R.id.tv_integral);
    	scrollView = (DampScrollView) findViewById(R.id.scrollview);
		scrollView.setScrollViewListener(this);

    	userIcon = (CornerImageView)findViewById(R.id.user_icon);
    	userIcon.setBorderWidth(mActivity.getResources().getDimensionPixelOffset(R.dimen.VDP_2));
    	userIcon.setBorderColor(getResources().getColor(R.color._f8c8ca));

    	userIconSimplify = (CornerImageView)findViewById(R.id.user_icon_simplify);
    	userIconSimplify.setBorderWidth(mActivity.getResources().getDimensionPixelOffset(R.dimen.VDP_1));
		userIconSimplify.setBorderColor(getResources().getColor(R.color._f8c8ca));

		markIcon = (ImageView)findViewById(R.id.mark_icon);

		markIconSimplify = (ImageView)findViewById(R.id.mark_icon_simplify);

    	userNameText = (TextView)findViewById(R.id.user_name);

		userNameSimplifyText = (TextView)findViewById(R.id.user_name_simplify);

    	foodMoneyText = (TextView)findViewById(R.id.tv_my_foodmoney);
    	couponCircleText = (TextView)findViewById(R.id.tv_user_coupon_circle);
    	userCouponInfoText = (TextView)findViewById(R.id.user_coupon_info);
    	couponCountText = (TextView)findViewById(R.id.coupon);
    	
    	userInfoLayout = (LinearLayout) findViewById(R.id.user_info_layout);
    	userInfoSimplifyLayout = (LinearLayout) findViewById(R.id.user_info_simplify_layout);
    	
    	loginButton = (TextView)findViewById(R.id.tv_login_btn);
    	loginButton.setOnClickListener(this);
        userEditButton = (TextView)findViewById(R.id.user_edit);
        userEditButton.setOnClickListener(this);

        userNumLayout = (LinearLayout)findViewById(R.id.user_num_layout);
    	messageLayout = (RelativeLayout)findViewById(R.id.layout_message);
        messageLayout.setOnClickListener(this);
        orderListLayout = (RelativeLayout)findViewById(R.id.layout_orderlist);
        orderListLayout.setOnClickListener(this);
        collectionsLayout = (RelativeLayout)findViewById(R.id.layout_collections);
        collectionsLayout.setOnClickListener(this);
    	couponRelativeLayout = (RelativeLayout) findViewById(R.id.coupon_rl);
        couponRelativeLayout.setOnClickListener(this);

        redEnvelopeLayout = (RelativeLayout)findViewById(R.id.rl_red_envelope);
        redEnvelopeLayout.setOnClickListener(this);
		foodCouponLayout = (RelativeLayout)findViewById(R.id.food_coupon_layout);
		foodCouponLayout.setOnClickListener(this);
		integralLayout = (RelativeLayout) findViewById(R.id.layout_integral);
		integralLayout.setOnClickListener(this);
		findFriendLayout = (RelativeLayout) findViewById(R.id.find_friend_layout);
		findFriendLayout.setOnClickListener(this);
        draftLayout = (RelativeLayout)findViewById(R.id.draft_layout);
        draftLayout.setOnClickListener(this);
        feedbackLayout = (RelativeLayout)findViewById(R.id.feedback_layout);
        feedbackLayout.setOnClickListener(this);

		userIcon.setOnClickListener(this);
		findViewById(R.id.set_layout).setOnClickListener(this);
    	
    	signText = (TextView) findViewById(R.id.tv_user_info);
    	attentionNumText = (TextView)findViewById(R.id.tv_watcher_num);
    	fansNumText = (TextView)findViewById(R.id.tv_fans_num);
    	postsNumText = (TextView)findViewById(R.id.tv_posts_num);
    	messageText = (TextView)findViewById(R.id.tv_message);
    	draftNumText = (TextView)findViewById(R.id.tv_draft_num);
    	findViewById(R.id.rl_watcher).setOnClickListener(this);
    	findViewById(R.id.rl_fans).setOnClickListener(this);
    	findViewById(R.id.rl_posts).setOnClickListener(this);

        findViewById(R.id.user_info_simplify_layout).setOnClickListener(this);

    	// The user_def drawable is shown while loading, for an empty URI and on failure. RGB_565
    	// stores two bytes per pixel instead of four for ARGB_8888, which halves memory at the
    	// cost of alpha.
    	displayOptions = new DisplayImageOptions.Builder()
             .showImageOnLoading(R.drawable.user_def)
             .showImageForEmptyUri(R.drawable.user_def)
             .showImageOnFail(R.drawable.user_def)
             .cacheInMemory(true)
             .cacheOnDisk(true)
             .considerExifParams(false)
             .bitmapConfig(Bitmap.Config.RGB_565)
             .displayer(new SimpleBitmapDisplayer())
             .build();
    	updateLoginState();
    }
	
	/**
	 * Shows or hides the rows that need a session. The logged-out branch also resets both avatars
	 * and clears their tags, so that after the next login bindFoodPostInfo's tag check sees no
	 * match and reloads the image.
	 */
	private void updateLoginState() {
		if (VAAppAplication.isLogin()) {
			userNameText.setVisibility(View.VISIBLE);
	        signText.setVisibility(View.VISIBLE);
			userEditButton.setVisibility(View.VISIBLE);
	    	loginButton.setVisibility(View.GONE);
	    	messageLayout.setVisibility(View.VISIBLE);
	    	userNumLayout.setVisibility(View.VISIBLE);
	    	orderListLayout.setVisibility(View.VISIBLE);
	    	collectionsLayout.setVisibility(View.VISIBLE);
			couponRelativeLayout.setVisibility(View.VISIBLE);
	    	redEnvelopeLayout.setVisibility(View.VISIBLE);
			foodCouponLayout.setVisibility(View.VISIBLE);
			integralLayout.setVisibility(View.VISIBLE);
	    	findFriendLayout.setVisibility(View.VISIBLE);
	        draftLayout.setVisibility(View.VISIBLE);
	        feedbackLayout.setVisibility(View.VISIBLE);
		}else{
			userNameText.setVisibility(View.INVISIBLE);
	        signText.setVisibility(View.INVISIBLE);
	        userIcon.setImageResource(R.drawable.user_def);
	        userIcon.setTag(null);
			markIcon.setVisibility(View.GONE);
			userIconSimplify.setImageResource(R.drawable.user_def);
			userIconSimplify.setTag(null);
			markIconSimplify.setVisibility(View.GONE);
			userEditButton.setVisibility(View.GONE);
	    	loginButton.setVisibility(View.VISIBLE);
	    	messageLayout.setVisibility(View.GONE);
	    	userNumLayout.setVisibility(View.GONE);
	    	orderListLayout.setVisibility(View.GONE);
	    	collectionsLayout.setVisibility(View.GONE);
	    	couponRelativeLayout.setVisibility(View.GONE);
	    	redEnvelopeLayout.setVisibility(View.GONE);
			foodCouponLayout.setVisibility(View.GONE);
			integralLayout.setVisibility(View.GONE);
	    	findFriendLayout.setVisibility(View.GONE);
	    	draftLayout.setVisibility(View.GONE);
	    	feedbackLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Clears both flags before sending, so the redraw waits for two fresh answers and cannot pair
	 * a new response with an old one.
	 */
	private void requestUserInfo() {
		foodPostLoaded = false;
		userInfoLoaded = false;
    	VolleyHttpClient.httpPost(51, new VAClientUserInfoRequest(), VAClientUserInfoResponse.class, this);
    	requestFoodPostUserInfo();
    }
	
	public void requestFoodPostUserInfo() {
		FoodPostUserInfoRequest request = new FoodPostUserInfoRequest();
		// Asks for the profile of the cached user id.
		request.viewUserID = VAAppAplication.mCacheData.getUserId();
        VolleyClient.post(request, this);
	}

	/**
	 * Fills the page from the prefs cache before any network answer arrives. The city row and
	 * draft count are set up even when there is no cache.
	 */
	private void bindUserInfo() {
		userInfoResponse = PrefsUtil.getObject(VAClientUserInfoResponse.class);
		if (userInfoResponse != null) {
			// integralEntrance may be missing, as OnFinished also allows.
			if (userInfoResponse.integralEntrance != null) {
				integralText.setText(userInfoResponse.integralEntrance.name);
			}
			if (!TextUtils.isEmpty(userInfoResponse.getPersonalImgInfo())) {
				imageLoader.displayImage(userInfoResponse.getPersonalImgInfo(), userIcon, displayOptions);
				userIcon.setTag(userInfoResponse.getPersonalImgInfo());
				// URLs that do not contain "cdn.example" go to the small icon unchanged. URLs that
				// contain it get the suffix from ImageSizeResolver.getImageSizeValue(12) appended.
				if (!userInfoResponse.getPersonalImgInfo().contains("cdn.example")) {
					imageLoader.displayImage(userInfoResponse.getPersonalImgInfo(), userIconSimplify, displayOptions);
				} else {
					imageLoader.displayImage(userInfoResponse.getPersonalImgInfo()+ ImageSizeResolver.getImageSizeValue(12),
							userIconSimplify, displayOptions);
				}
			} else {
				userIcon.setImageResource(R.drawable.user_def);
				userIconSimplify.setImageResource(R.drawable.user_def);
			}
			// Amounts are formatted by VADataFormat with a "元" suffix. The red envelope total on
			// the next line is executed plus not-executed, so 5 and 3 display as the formatted
			// value of 8.
			foodMoneyText.setText(VADataFormat.format("", userInfoResponse.getMoney19dianRemained())+"元");
			((TextView)findViewById(R.id.red_envelope)).setText(VADataFormat.format("", userInfoResponse.executedRedEnvelopeAmount + userInfoResponse.notExecutedRedEnvelopeAmount)+"元");
			couponCountText.setText(userInfoResponse.haveCouponCount+"张");
			// The coupon row's visibility follows haveCoupon and overrides the VISIBLE that
			// updateLoginState set.
			if (userInfoResponse.haveCoupon) {
				couponRelativeLayout.setVisibility(View.VISIBLE);
			}else{
				couponRelativeLayout.setVisibility(View.GONE);
			}

			userCouponInfoText.setText("");
			
			// An unchecked coupon lights both the row dot and the tab badge, and clears both
			// otherwise.
			if(userInfoResponse.haveUncheckCoupon) {
				couponCircleText.setVisibility(View.VISIBLE);
				if(mainTabBadge != null) {
					mainTabBadge.setVisibility(View.VISIBLE);
				}
			} else {
				couponCircleText.setVisibility(View.GONE);
				if(mainTabBadge != null) {
					mainTabBadge.setVisibility(View.GONE);
				}
			}
			
			if(TextUtils.isEmpty(userInfoResponse.getUserName())){
				userNameText.setText("昵称");
				userNameSimplifyText.setText("昵称");
			}else{
				userNameText.setText(userInfoResponse.getUserName());
				userNameSimplifyText.setText(userInfoResponse.getUserName());
			}
			
			// Here the sex is an int. Any value other than 2 or 1 leaves whatever icon the name
			// already had.
			if(userInfoResponse.getCustomerSex()==2){//女
				Drawable icon = getResources().getDrawable(R.drawable.women);
				icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
				userNameText.setCompoundDrawables(null, null, icon, null);
				userNameSimplifyText.setCompoundDrawables(null, null, icon, null);
			} else if(userInfoResponse.getCustomerSex()==1){//男
				Drawable icon = getResources().getDrawable(R.drawable.man);
				icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
				userNameText.setCompoundDrawables(null, null, icon, null);
				userNameSimplifyText.setCompoundDrawables(null, null, icon, null);
			}
			
			// Reports an event chosen by the "isOpenFoodDiaries" preference, which defaults to
			// true when unset.
			if(PrefsUtil.getBooleanPref("foodDiariesSp", "isOpenFoodDiaries",true)){
				mainActivity.umengEvent(mainActivity.getApplicationContext(), "account_event", "account_fooddiaryswich_off_p");
			}else{
				mainActivity.umengEvent(mainActivity.getApplicationContext(), "account_event", "account_fooddiaryswich_on_p");
			}
		}
		findViewById(R.id.city_change_layout).setOnClickListener(this);
		showSelectedCity();
		loadDraftCount();
	}
	
	/**
	 * Runs only when both responses are present. It repeats the balance and coupon fields from
	 * userInfoResponse and adds the avatar, name, sign and counts from foodPostUserInfo. The draft
	 * count is refreshed either way.
	 */
	private void bindFoodPostInfo() {
		if (userInfoResponse != null && foodPostUserInfo != null) {
			if (userInfoResponse.integralEntrance != null) {
				integralText.setText(userInfoResponse.integralEntrance.name);
			}
			markIcon.setVisibility(foodPostUserInfo.isv ? View.VISIBLE: View.GONE);
			markIconSimplify.setVisibility(foodPostUserInfo.isv ? View.VISIBLE: View.GONE);
			// The tag holds the URL last shown, so the same image is not requested again when
			// bindUserInfo already displayed it.
			if (!TextUtils.isEmpty(foodPostUserInfo.customerImage) && !foodPostUserInfo.customerImage.equals(userIcon.getTag())) {
				imageLoader.displayImage(foodPostUserInfo.customerImage, userIcon, displayOptions);
				userIcon.setTag(foodPostUserInfo.customerImage);
				if (!foodPostUserInfo.customerImage.contains("cdn.example")) {
					imageLoader.displayImage(foodPostUserInfo.customerImage, userIconSimplify, displayOptions);
				} else {
					imageLoader.displayImage(foodPostUserInfo.customerImage+ ImageSizeResolver.getImageSizeValue(12),
							userIconSimplify, displayOptions);
				}
			} else {
				// Falls back to the default avatar only when the URL is empty. An unchanged URL
				// leaves the current image in place.
				if (TextUtils.isEmpty(foodPostUserInfo.customerImage) && mainActivity != null) {
					userIcon.setImageResource(R.drawable.user_def);
					userIconSimplify.setImageResource(R.drawable.user_def);
				}
			}
                    foodMoneyText.setText(VADataFormat.format("", userInfoResponse.getMoney19dianRemained())+"元");
                    ((TextView)findViewById(R.id.red_envelope)).setText(VADataFormat.format("", userInfoResponse.executedRedEnvelopeAmount + userInfoResponse.notExecutedRedEnvelopeAmount)+"元");
			couponCountText.setText(userInfoResponse.haveCouponCount+"张");
			if (userInfoResponse.haveCoupon) {
				couponRelativeLayout.setVisibility(View.VISIBLE);
			}else{
				couponRelativeLayout.setVisibility(View.GONE);
			}
			if(userInfoResponse.haveUncheckCoupon) {
				couponCircleText.setVisibility(View.VISIBLE);
				if(mainTabBadge != null) {
					mainTabBadge.setVisibility(View.VISIBLE);
				}
			} else {
				couponCircleText.setVisibility(View.GONE);
				if(mainTabBadge != null) {
					mainTabBadge.setVisibility(View.GONE);
				}
			}
			
			if(TextUtils.isEmpty(foodPostUserInfo.userName)){
				userNameText.setText("昵称");
				userNameSimplifyText.setText("昵称");
			}else{
				userNameText.setText(foodPostUserInfo.userName);
				userNameSimplifyText.setText(foodPostUserInfo.userName);
			}
			
			// This source gives the sex as a UserSexs value, unlike the int used by bindUserInfo.
			if(foodPostUserInfo.customerSex==UserSexs.Female){
				Drawable icon = getResources().getDrawable(R.drawable.women);
				icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
				userNameText.setCompoundDrawables(null, null, icon, null);
				userNameSimplifyText.setCompoundDrawables(null, null, icon, null);
			} else if(foodPostUserInfo.customerSex == UserSexs.Male){
				Drawable icon = getResources().getDrawable(R.drawable.man);
				icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
				userNameText.setCompoundDrawables(null, null, icon, null);
				userNameSimplifyText.setCompoundDrawables(null, null, icon, null);
			}
			
			if(foodPostUserInfo.foodSignContent != null && !foodPostUserInfo.foodSignContent.isEmpty()) {
				signText.setText(foodPostUserInfo.foodSignContent);
			} else {
				// Placeholder sign text used when the user has none.
				signText.setText("闲着也是闲着，说点啥...");
			}
			
			attentionNumText.setText(foodPostUserInfo.attentionCount);
			fansNumText.setText(foodPostUserInfo.fansCount);
			postsNumText.setText(foodPostUserInfo.foodPostCount);
			// Example: 150 shows "99+" on the messages_bg background, 7 shows "7" on message_bg,
			// and 0 hides the badge with INVISIBLE so it still takes up layout space.
			if(foodPostUserInfo.messageCount > 99) {
				messageText.setText("99+");
				messageText.setBackgroundResource(R.drawable.messages_bg);
			} else {
				messageText.setText(String.valueOf(foodPostUserInfo.messageCount));
				messageText.setBackgroundResource(R.drawable.message_bg);
			}
			if(foodPostUserInfo.messageCount > 0){
				messageText.setVisibility(View.VISIBLE);
			}else{
				messageText.setVisibility(View.INVISIBLE);
			}
		}
		loadDraftCount();
	}
	
	/**
	 * Counts drafts saved in the local database. The label is shown only when the list has items.
	 */
	private void loadDraftCount() {
		DatabaseManager manager = DatabaseManager.getInstance();
		ArrayList allFoodPost = manager.loadFoodPostList();
		if(CollectionUtil.isNotEmpty(allFoodPost)){
			draftNumText.setText("" +allFoodPost.size());
			draftNumText.setVisibility(View.VISIBLE);
		}else{
			draftNumText.setVisibility(View.GONE);
		}
	}

    public void ignoreArgs(Object... args) {

    }
    /**
     * The push-left animation for this screen is set by the click handler after this call.
     */
    private void openCityList() {
    	CityListActivity.startChangeCity(mActivity);
    }

    /**
     * Replaces the "{0}" placeholder with the cached phone number before opening AdActivity. An
     * empty URL shows a toast instead.
     */
    private void openRedEnvelope(String url) {
    	if(TextUtils.isEmpty(url)){
    		ToastUtil.showToast(getActivity(), "url is null");
    	}else{
    		String newurl =  url.replace("{0}", VAAppAplication.mCacheData.getPhone());
			Intent adintent = new Intent(mainActivity.getApplicationContext(), AdActivity.class);
			adintent.putExtra("url", newurl);
			adintent.putExtra("RedEnvelopeShareList", true);
			adintent.putExtra("RedEnvelopeShare", true);
			adintent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(adintent, AnimDirection.Left);
    	}
    }
    
    /**
     * Every screen opened this way gets the "fromUsrSettingActivity" extra and reuses an existing
     * instance through REORDER_TO_FRONT.
     */
    private void openActivity(Class<?> clz) {
        Intent intent = new Intent(mainActivity, clz);
        intent.putExtra("fromUsrSettingActivity", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent, AnimDirection.Left);
    }
    
    /**
     * Saves cache info before asking the application to exit, so the cache is written before the
     * app goes down.
     */
    private void exitApp2(){
    	CacheStorage.saveCacheInfo(mainActivity.getApplicationContext());
		VAAppAplication.getInstance().exitApp(mainActivity);
    }
    
    /**
     * Builds the update from the cached profile. With no cache it only logs and sends nothing. A
     * blank or whitespace-only name is sent as "", and a stored default payment of 0 is replaced
     * by the activity's default pay mode. OnFinished has no branch for task 55, so the reply
     * changes nothing on screen.
     */
    private void uploadAvatar(Bitmap bitmap) {
    	VAClientUpdateUserInfoNewRequest updateReq = new VAClientUpdateUserInfoNewRequest();
    	VAClientUserInfoResponse res = PrefsUtil.getObject(VAClientUserInfoResponse.class);
    	if(res == null){
    		Log.i("updateUserInfo", "updateUserInfo res is  null.");
    	}else{
    		updateReq.setCustomerSex(res.getCustomerSex());
    		updateReq.setPersonalImgInfo(VAConvertUtil.bitmaptoString(bitmap));
    		if (TextUtils.isEmpty(res.getUserName()) || TextUtils.isEmpty(res.getUserName().trim())){
    			updateReq.setDisplayName("");
    		}else{
    			updateReq.setDisplayName(res.getUserName());
    		}
    		if (res.getDefaultPayment()==0) {
    			updateReq.setDefaultPayment(mainActivity.getDefaultPayMode());
    		} else {
    			updateReq.setDefaultPayment(res.getDefaultPayment());
    		}
    		VolleyHttpClient.httpPost(55, updateReq, VAClientUpdateUserInfoNewResponse.class, this);
    	}
    }

	/**
	 * Opens only when a non-empty recharge list is loaded. The result comes back to
	 * onActivityResult under request code 900 and is handled through result code -106 or -104.
	 */
	public void openRechargeSelect() {
		if (userInfoResponse != null && userInfoResponse.recharge != null
				&& userInfoResponse.recharge.size() != 0){
			Intent intent = new Intent(mainActivity, RechargeSelectActivity.class);
			intent.putExtra("pay_recharge", false);
			intent.putExtra("recharge_list", (Serializable)userInfoResponse.recharge);
			intent.putExtra("userMoney", userInfoResponse.getMoney19dianRemained());
			intent.putExtra("serve_url", userInfoResponse.serviceUrl);
			startActivityForResult(intent, 900);

			mainActivity.overridePendingTransition(R.anim.push_bottom_in, 0);
		}
	}

	/**
	 * Shows the current city's name, or an empty label when no city is set.
	 */
	private void showSelectedCity() {
		CityBrief currentCity = CityLocator.getInstance().currentCity;
		((TextView)findViewById(R.id.tv_selected_city)).setText(currentCity != null ? currentCity.cityName : "");
	}
	
	/**
	 * The single gate for the full redraw. Each response handler calls it, and only the one that
	 * arrives second triggers bindFoodPostInfo.
	 */
	private void refreshIfReady() {
		if (userInfoLoaded && foodPostLoaded) {
			bindFoodPostInfo();
		}
		
	}

	public void onEventMainThread(ReadyFlag flag) {
	}

	/**
	 * Updates the cached flag too, so the next bind keeps the new state. Only the row dot changes
	 * here, not the tab badge.
	 */
	public void onEventMainThread(ActiveFlag flag) {
		if(flag != null){
			if(userInfoResponse != null){
				userInfoResponse.haveUncheckCoupon = flag.flag;
			}
			if(!flag.flag) {
				couponCircleText.setVisibility(View.GONE);
			}else{
				couponCircleText.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Refreshes the city label when a SignalDelta event arrives.
	 */
	public void onEventMainThread(SignalDelta event) {
		showSelectedCity();
	}

	/**
	 * Both this event and SignalKappa re-apply login-dependent visibility without fetching data.
	 */
	public void onEventMainThread(UuidHolder uuidHolder) {
		updateLoginState();
	}

	public void onEventMainThread(SignalKappa event) {
		updateLoginState();
	}

}
