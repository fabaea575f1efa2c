/*
 * Wires each activity into the app-wide activity manager, push and analytics agents and the
 * default greenrobot EventBus as a sticky subscriber on creation. It then either hosts a single
 * content fragment supplied by getNewFragment or installs a RootViewFramelayout that subclasses
 * fill with their own layout. Lifecycle callbacks are forwarded to an optional PaymentView
 * presenter, and back presses are offered to the top fragment first. Navigation helpers pair each
 * start or finish with a slide animation chosen by AnimDirection. While resumed, the activity
 * listens on EventBusHelper's bus for locations; a fresh location triggers a delayed request for
 * unconfirmed pre-orders, and the nearby results are sorted and shown in a gallery popup.
 */
package app.order.base.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import va.dish.mesage.VAClientUnConfirmPreOrderRequest;
import va.dish.mesage.VAClientUnConfirmPreOrderResponse;
import va.dish.procimg.PreOrder19dianRemindInfo;
import va.dish.sys.MsgState;
import va.dish.sys.R;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import va.dish.sys.VAAppAplication;
import va.dish.sys.VAAppManager;
import va.dish.utility.http.VAResponseListener;
import va.dish.utility.http.VolleyHttpClient;
import va.order.checkout.PaymentView;
import va.order.event.EventBusHelper;
import va.order.event.LocationHolder;
import va.order.event.SignalEta;
import va.order.util.ActivityUtil;
import va.order.util.AppLogger;
import va.order.util.CityLocator;
import va.order.util.CollectionUtil;
import va.order.util.LoggerHolder;
import app.order.ui.LaunchActivity;
import app.order.ui.MainContentTabActivity;
import app.order.ui.fragment.BaseFragment;
import va.order.ui.popup.OrderGalleryPopup;
import app.order.ui.uikit.RootViewFramelayout;
import app.order.ui.uikit.ToastUtil;

public class BaseActivity extends AppCompatActivity{
	
	/**
	 * Read only at the end of BaseActivity.onCreate, so subclasses must set it through
	 * setSystemBar or setFullScreen before calling super.onCreate; when true the status bar is
	 * tinted with the ff4b4b colour resource.
	 */
	public boolean isSystemBar = true;
	private boolean isResumed;
	public boolean isFullScreen;
	/**
	 * Must run before super.onCreate, the only place isFullScreen is read, where it sets
	 * FLAG_FULLSCREEN on the window; it also turns off status bar tinting.
	 */
	public void  setFullScreen(){
		isFullScreen = true;
		isSystemBar = false;
	}
	public void  setSystemBar(boolean color){
		isSystemBar =color;
	}
	
	public enum AnimDirection{
		Top,Left,Bottom,Right
	}
	
	/**
	 * Holds callbacks registered by startActivityWithCallback; onActivityResult hands every result
	 * to it so the matching callback can fire.
	 */
	protected ActivityResultManager mResultActivityAdaptor = new ActivityResultManager(this);
	public void startActivityWithCallback(Intent intent,final ActivityResultManager.ResultCallback callback,AnimDirection anim) {
        mResultActivityAdaptor.startForResult(intent, callback,anim);
    }
	  
    
	/**
	 * Optional presenter; when non-null it receives onStart, onRestart, onResume, onPause,
	 * onDestroy, onBackPressed and onActivityResult from this class, which never assigns it.
	 */
	protected PaymentView mPresenter;
	// 是否可以按back 键退出
	public boolean isCanPressBack = true;

	public RootViewFramelayout mRootView;
	private boolean isDestroyed;
	public FragmentManager mFragmentManager;
	public Fragment mContentFragment;
	/**
	 * Mirrors the last hasFocus value from onWindowFocusChanged; showPopup only shows the
	 * pre-order popup while it is true.
	 */
	public boolean isWindowFocuseChanged;
	int mLastEntryCount;
	private TextView mTitleTv;
	private final Handler mHandler = new Handler();
	private SystemBarTintManager tintManager;
	/**
	 * On API 19 and above, makes the status bar translucent and paints a tint view behind it in
	 * the given colour resource; the tint manager is created on the first call and reused later.
	 * Below API 19 nothing happens.
	 */
	public void initSystemBarColor(int resId) {
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			if(tintManager == null)
				tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(resId);	
		}
	}
	
	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}
	private OrderGalleryPopup popUp;
	/**
	 * Order matters: the fullscreen flag is set before any content view exists, and getNewFragment
	 * is asked before a layout is chosen. A non-null fragment selects activity_fragment, with the
	 * fragment placed in its activity_fragment container under its class name as tag; null selects
	 * activity_rootview and binds mRootView.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (isFullScreen) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);

		}
		PushAgent.getInstance(this).onAppStart();
		isDestroyed = false;
		VAAppManager.getAppManager().addActivity(this);
		de.greenrobot.event.EventBus.getDefault().registerSticky(this);
		mFragmentManager = getSupportFragmentManager();
		mContentFragment = null;
		// A fresh instance is created even when restoring; it supplies the class-name key for the
		// lookup below and serves as the fallback when no saved copy exists.
		mContentFragment = getNewFragment();
		if (mContentFragment != null) {
			setContentView(R.layout.activity_fragment);
			if (savedInstanceState == null) {
				if (mContentFragment != null) {
					getSupportFragmentManager()
							.beginTransaction()
							.replace(R.id.activity_fragment, mContentFragment,
									mContentFragment.getClass().getName())
							.commit();
				}
			} else {
				// Looks up the fragment saved by onSaveInstanceState under the same class-name
				// key; if found, it replaces the fresh instance so fragment state survives
				// recreation.
				Fragment restoredFragment = getSupportFragmentManager().getFragment(
						savedInstanceState,
						mContentFragment.getClass().getName());
				if (restoredFragment != null) {
					mContentFragment = restoredFragment;
				}
				// A restored fragment is already added and only needs showing; the fresh fallback
				// is not, so it is added to the container.
				if (mContentFragment.isAdded()) {
					getSupportFragmentManager().beginTransaction()
							.show(mContentFragment).commit();
				} else {
					getSupportFragmentManager()
							.beginTransaction()
							.add(R.id.activity_fragment, mContentFragment,
									mContentFragment.getClass().getName())
							.commit();
				}
			}
		} else {
			setContentView(R.layout.activity_rootview);
			mRootView = findView(R.id.rootView);
		}
		// Registered on both layout paths, so back-stack changes reach BackStackChangeListener
		// whichever layout onCreate chose.
		mFragmentManager.addOnBackStackChangedListener(new BackStackChangeListener(this));
		if(isSystemBar){
			initSystemBarColor(R.color.ff4b4b);
		}
	}

	public Fragment getRootFragment() {
		return mContentFragment;
	}

	/**
	 * Inflates the layout with mRootView as parent only for layout params (attach false) and hands
	 * it to the frame's data view slot. ensureRootContentView first installs activity_rootview if
	 * onCreate took the fragment path.
	 */
	public void setContentViewWithHint(int layoutResId) {
		ensureRootContentView();
		mRootView.setDataView(getLayoutInflater().inflate(layoutResId,
				mRootView, false));
	}

	public void setContentViewNoHint(int layoutResId) {
		ensureRootContentView();
		mRootView.setContentView(layoutResId);
	}

	/**
	 * mRootView is null only when onCreate took the fragment path; calling this then replaces the
	 * fragment layout with the root-view layout.
	 */
	private void ensureRootContentView() {
		if (mRootView == null) {
			setContentView(R.layout.activity_rootview);
			mRootView = findView(R.id.rootView);
		}
	}

	/**
	 * Subclasses override this to host one fragment; the default null selects the root-view layout
	 * in onCreate.
	 */
	public Fragment getNewFragment() {
		return null;
	}

	/**
	 * Pops every back-stack entry by popping inclusively up to the name of entry 0, leaving only
	 * the content fragment. For example, with three entries a, b and c it pops back to a inclusive
	 * and the count drops to 0. Nothing happens when the stack is empty or the activity is
	 * finishing or destroyed.
	 */
	public void popToRoot() {
		if (isActive()) {
			
			int mCount = mFragmentManager.getBackStackEntryCount();	
			AppLogger.logError("                   "+mCount);
			if (mCount > 0) {
				AppLogger.logError(" pop to root");
				FragmentManager.BackStackEntry backEntry = mFragmentManager
						.getBackStackEntryAt(0);
				String str = backEntry.getName();
				mFragmentManager.popBackStackImmediate(str, FragmentManager.POP_BACK_STACK_INCLUSIVE);
			}
		}
	}


	/**
	 * Pops the top fragment when the back stack has entries, otherwise finishes with a right
	 * slide; does nothing while isCanPressBack is false or the activity is inactive.
	 */
	public void backPopFragent(){
		if (isActive() && isCanPressBack) {
			if (mFragmentManager.getBackStackEntryCount() <= 0) {
				finish(AnimDirection.Right);
			} else {
				mFragmentManager.popBackStackImmediate();
			}
		}
		
	}
	/**
	 * Works because fragments are tagged with their class name, as onCreate does for the content
	 * fragment; returns null when no fragment carries that tag.
	 */
	public Fragment findFragmentByClass(Class<? extends Fragment> clazz) {
		return mFragmentManager.findFragmentByTag(clazz.getName());
	}

	/**
	 * Saves the content fragment under its class name for onCreate to restore; the contains check
	 * skips putFragment for a fragment the manager does not hold, which putFragment rejects with
	 * an exception.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if (mContentFragment != null
				&& mFragmentManager.getFragments().contains(mContentFragment)) {
			getSupportFragmentManager().putFragment(outState,
					mContentFragment.getClass().getName(), mContentFragment);
		}
		super.onSaveInstanceState(outState);
	}

	/**
	 * The TextView is looked up on the first call and then cached, so later calls ignore id; a
	 * null title leaves the text unchanged.
	 */
	public void setTitle(int id, CharSequence titileId) {
		if (mTitleTv == null) {
			mTitleTv = findView(id);
		}
		if (mTitleTv != null && titileId != null) {
			mTitleTv.setText(titileId);
		}
	}

	private boolean isDestroy() {
		return isDestroyed;
	}

	/**
	 * False once finish has been called or onDestroy has completed; guards fragment operations and
	 * the pre-order response handling.
	 */
	public boolean isActive() {
		return !isFinishing() && !isDestroyed;
	}

	public Drawable getDrawableById(int resId) {
		return getResources().getDrawable(resId);
	}
	/**
	 * On the first resume after onStop cleared VAAppAplication.isActive, the flag is set again and
	 * CityLocator switches to isChange locate mode. Registering with EventBusHelper's bus here,
	 * and unregistering in onPause, limit location events to the resumed activity.
	 */
	protected void onResume() {
		super.onResume();
		isResumed = true;
		if (!VAAppAplication.isActive) {
			VAAppAplication.isActive = true;
			CityLocator.getInstance().setLocateMode(CityLocator.LocateMode.isChange);
		}
		MobclickAgent.onResume(this);
		if(mPresenter!=null)
			mPresenter.onResume();
		   EventBusHelper.getBus().register(this);
		checkStatusValid();
	}
	/**
	 * When the application's running flag is false, this activity finishes and LaunchActivity is
	 * started with a fixed flag set, so the app restarts from the launch screen.
	 */
	private void checkStatusValid(){
		if(!VAAppAplication.getInstance().getRunningFlag()) {
			finish();
			LoggerHolder.logError("restart................. lauchactivity");
            Intent intents = new Intent(this, LaunchActivity.class);
            intents.addFlags(67272704);
            startActivity(intents);
        }
	}
	/**
	 * Mirrors onResume: it clears isResumed, which gates the location handler, and unregisters
	 * from EventBusHelper's bus.
	 */
	protected void onPause() {
		super.onPause();
		isResumed = false;
		MobclickAgent.onPause(this);
		if(mPresenter!=null)
			mPresenter.onPause();
		EventBusHelper.getBus().unregister(this);
	}
	/**
	 * The generic return lets callers assign without writing a cast. The cast is unchecked, so a
	 * wrong target type fails with ClassCastException at the caller's assignment, not inside this
	 * try.
	 */
	@SuppressWarnings("unchecked")
	public final <E extends View> E findView(int id) {
		try {
			return (E) findViewById(id);
		} catch (ClassCastException ex) {
			throw ex;
		}
	}
	/**
	 * Empty by default; subclasses may override it to react to SignalEta events delivered on the
	 * main thread.
	 */
	public void onEventMainThread(SignalEta signalEta) {
	}

    private boolean isResumedState() {
        return isResumed;
    }
	/**
	 * Hook that onStart calls on every start; empty here.
	 */
	public void init(){
		
	};

	/**
	 * Removes the activity from the app manager and the default EventBus, and notifies the
	 * presenter, all before super. isDestroyed is set last, so isActive turns false only after
	 * destruction completes.
	 */
	protected void onDestroy() {
		VAAppManager.getAppManager().removeActivity(this);
		   de.greenrobot.event.EventBus.getDefault().unregister(this);
		if(mPresenter!=null)
			mPresenter.onDestroy();
		super.onDestroy();
		isDestroyed = true;
	}

	/**
	 * 
	 * 按返回键
	 */
	public void onBackPressed() {
		// The top back-stack fragment, found by using its entry name as a tag, can veto the press
		// through onBackBtnPressed when its context is enabled; with an empty stack the content
		// fragment gets that chance instead. Both casts require BaseFragment. The presenter is
		// notified even when the press is vetoed.
		boolean canBack = true;
		if (mFragmentManager.getBackStackEntryCount() > 0) {// stack entry count > 0
			String tag = mFragmentManager.getBackStackEntryAt(
					mFragmentManager.getBackStackEntryCount() - 1).getName();
			BaseFragment mFragment = (BaseFragment) mFragmentManager
					.findFragmentByTag(tag);
			if (mFragment.isContextEnable()) {
				canBack = mFragment.onBackBtnPressed();
			}
		} else if (mContentFragment != null) {
			BaseFragment mFragment = (BaseFragment) mContentFragment;
			if (mFragment.isContextEnable()) {
				canBack = mFragment.onBackBtnPressed();
			}
		}
		if(mPresenter!=null)
			mPresenter.onBackPressed();
		if (canBack) {
			super.onBackPressed();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
		}
	}

	/**
	 * Results go first to ActivityResultManager, which fires callbacks registered through
	 * startActivityWithCallback, and then to the presenter.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mResultActivityAdaptor.handleResult(requestCode, resultCode, data);
		if(mPresenter!=null)
			mPresenter.onActivityResult(requestCode, resultCode, data);
		
	}

	public void finishWithAnim() {
		finish(AnimDirection.Right);
	}

    /**
     * The second argument is passed on as the request code. The transition override follows the
     * start call because it applies only to the transition just requested.
     */
    public void startActivityForResult(Intent intent, int resultCode, AnimDirection direction) {
        super.startActivityForResult(intent, resultCode);
        switch (direction) {
            case Top:
                overridePendingTransition(R.anim.push_top_in,
                        R.anim.push_top_out);
                break;
            case Left:
                overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
                break;
            case Bottom:
                overridePendingTransition(R.anim.push_bottom_in,
                        R.anim.push_bottom_out);
                break;
            case Right:
                overridePendingTransition(R.anim.push_right_in,
                        R.anim.push_right_out);
                break;
        }
    }

	/**
	 * Same direction-to-animation mapping as startActivityForResult; each direction uses its own
	 * push_*_in and push_*_out pair.
	 */
	public void startActivity(Intent intent,AnimDirection direction) {
		super.startActivity(intent);
		switch(direction)
		{
		case Top:
			 overridePendingTransition(R.anim.push_top_in, R.anim.push_top_out);
			break;
		case Left:
			 overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case Bottom:
			 overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
			break;
		case Right:
			 overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			break;
		default:
			break;	
		}

	}

	/**
	 * Hides the soft keyboard for the focused view first. With no focused view, getCurrentFocus
	 * returns null; the resulting exception is swallowed, so super.finish still runs.
	 */
	@Override
	public void finish() {
        try {
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {

        }
		super.finish();
	}

	/**
	 * Calls finish first so the animation override applies to the closing transition.
	 * finishWithAnim, backPopFragent and go2FirstUiAndFinishCurrent all use the Right case.
	 */
	public void finish(AnimDirection direction) {
		finish();
		switch(direction)
		{
		case Top:
			 overridePendingTransition(R.anim.push_top_in, R.anim.push_top_out);
			break;
		case Left:
			 overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case Bottom:
			 overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
			break;
		case Right:
			 overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			break;
		default:
			break;
		}
	}

	public void hideSoftKeyBoard(EditText mEditText) {
		InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		im.hideSoftInputFromWindow(mEditText.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}


	/**
	 * Posts FocusKeyboardRunnable on mHandler, which runs on the thread that created the activity,
	 * after delayTimeInMills milliseconds.
	 */
	public void showSoftKeyBoard(EditText mEditText, long delayTimeInMills) {
		mHandler.postDelayed(new FocusKeyboardRunnable(this, mEditText),
				delayTimeInMills);
	}

	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}


	/**
	 * Pay mode, pay success count and the guide flag all live in the LocalSet preferences file,
	 * opened with the same mode value; an unset pay mode reads as 0.
	 */
	public int getDefaultPayMode() {
		SharedPreferences sp = getApplicationContext().getSharedPreferences(
				"LocalSet", 32768);
		int defaultPayMode = sp.getInt("payMode", 0);
		return defaultPayMode;
	}

	public void savePayMode(int payMode) {
		SharedPreferences sp = getApplicationContext().getSharedPreferences(
				"LocalSet", 32768);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("payMode", payMode);
		editor.apply();
	}

	public int getPaySuccessCount() {
		SharedPreferences sp = getApplicationContext().getSharedPreferences(
				"LocalSet", 32768);
		int paySuccessCount = sp.getInt("paySuccessCount", 0);
		return paySuccessCount;
	}

	/**
	 * Reads the current count (0 if unset) and stores it plus one, so 4 becomes 5; apply queues
	 * the disk write and returns at once.
	 */
	public void savePaySuccessCount() {
		SharedPreferences sp = getApplicationContext().getSharedPreferences(
				"LocalSet", 32768);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("paySuccessCount", getPaySuccessCount() + 1);
		editor.apply();
	}

	public boolean getIsShowGuid() {
		SharedPreferences sp = getApplicationContext().getSharedPreferences(
				"LocalSet", 32768);
		boolean isShowGuid = sp.getBoolean("isShowGuid", false);
		return isShowGuid;
	}

	/**
	 * Uses commit, unlike the pay setters, so the write completes before the method returns.
	 */
	public void setIsSHowGuid(boolean flag) {
		SharedPreferences sp = getApplicationContext().getSharedPreferences(
				"LocalSet", 32768);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("isShowGuid", flag);
		editor.commit();
	}

	public void umengEvent(Context context, String id, String label) {
		MobclickAgent.onEvent(context, id, label);
	}

	
	

	/**
	 * When no activity of the app remains in the foreground, locating stops and
	 * VAAppAplication.isActive is cleared; onResume later uses that flag to restart locating in
	 * isChange mode.
	 */
	protected void onStop() {
		if (!ActivityUtil.isAppInForeground(this)) {
			CityLocator.getInstance().stopLocating();
			VAAppAplication.isActive = false;
			AppLogger.logError("exite");
		}
		super.onStop();
	}


	 /**
	  * Starts MainContentTabActivity with a fixed flag set and a top slide;
	  * go2FirstUiAndFinishCurrent also finishes this activity with a right slide.
	  */
	 public void go2FirstUi() {
		Intent i = new Intent(this, MainContentTabActivity.class);
		i.addFlags(67239936);
		this.startActivity(i,AnimDirection.Top);
	}

	 public void go2FirstUiAndFinishCurrent() {
		 go2FirstUi();
		 finish(AnimDirection.Right);
	}

	/**
	 * Returns the line number with spaces removed, keeping only the last 11 characters when it is
	 * longer; a 14-character result loses its first 3. Returns an empty string when the telephony
	 * service is missing; a null or empty line number is returned unchanged.
	 */
	public String getTelNumber() {
		String tel ="";
		TelephonyManager tm=(TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE); 
		if(tm!=null){
			tel=tm.getLine1Number();
			if(!TextUtils.isEmpty(tel)){
				tel=tel.replace(" ", "");
				int length=tel.length();
				if(length>11){
					tel=tel.substring(length-11);
				}	
			}
		}
		return tel;
	}

	/**
	 * One drawable serves as the loading, empty-URI and failure placeholder. Images are always
	 * memory-cached and decoded as RGB_565, disk caching is optional, and ratio becomes the
	 * RoundedBitmapDisplayer corner radius.
	 */
	public DisplayImageOptions getDisplayImageOptions(
			int defaultDrawableId, boolean cacheOnDisk, int ratio) {
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(defaultDrawableId)
				.showImageForEmptyUri(defaultDrawableId)
				.showImageOnFail(defaultDrawableId).cacheInMemory(true)
				.cacheOnDisk(cacheOnDisk)
				.considerExifParams(false)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new RoundedBitmapDisplayer(ratio))
				.build();
	}
	
	/**
	 * Receives the type and value extras forwarded by handleNotificationIntent, which passes false
	 * for isLauch.
	 */
	public interface NotificationListener{
		
		void onNotification(String type,String value,boolean isLauch);
		
	}
	private NotificationListener umengNotificationListener;
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleNotificationIntent(intent);
	}
	/**
	 * Fires only when a listener is set and the intent extras contain a type key; a missing value
	 * is passed as an empty string.
	 */
	protected void handleNotificationIntent(Intent intent){
		if(intent!=null&&umengNotificationListener!=null){
			Bundle bundle = intent.getExtras();
			if(bundle!=null){
				if(bundle.containsKey("type")){
					String type = bundle.getString("type");
					String value = bundle.getString("value");
					if(value==null){
						value ="";
					}
					umengNotificationListener.onNotification(type, value,false);
				}
			}
		}
	}
	/**
	 * init runs on every start, after the presenter has been notified.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		if(mPresenter!=null)
			mPresenter.onStart();
		init();
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		if(mPresenter!=null)
			mPresenter.onRestart();
	}
	public void setUmengNotificationListener(
			NotificationListener umengNotificationListener) {
		this.umengNotificationListener = umengNotificationListener;
	}
	public NotificationListener getNotificationLIstener(){
		return umengNotificationListener;
	}
@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	super.onWindowFocusChanged(hasFocus);
	isWindowFocuseChanged=hasFocus;
	}
/**
 * The first child of the window's decor view, used as the anchor for the pre-order popup.
 */
public View getContentView() {
    return ((ViewGroup)getWindow().getDecorView()).getChildAt(0);
}
    /**
     * Shows popUp anchored to the content view only while the window has focus. Without focus the
     * popup is built but not shown, and because it is not showing, the next location event may
     * replace it.
     */
    private void showPopup(){
    	if(isWindowFocuseChanged){
    		View parent=null;
    		try{
    		  parent = getContentView();
    		}
    		catch(Exception e){
    			AppLogger.logError(e.toString());
    			
    		}
    		
            if(parent!=null)
              popUp.show(parent);
            else
            	AppLogger.logError("need show  null");
    		AppLogger.logError(	"need show");
     	}
     }
    /**
     * Handles the response to task 78 posted by requestUnConfirmOrder. A null state, a finishing
     * activity or an inactive window ends in the network error toast instead. A result other than
     * 1 does nothing.
     */
    class UnConfirmOrderListener implements VAResponseListener{

        @Override
        public void OnFinished(MsgState state) {
            if(state!=null&&isActive()&&getWindow().isActive()){
                switch(state.mTaskType){
                    case 78:
                        if(state.mResult==1){
                            VAClientUnConfirmPreOrderResponse unConfirmResponse=(VAClientUnConfirmPreOrderResponse)state.mData;

                            List<PreOrder19dianRemindInfo> infos=null;
                            //若未确认预点单集合不为空，则循环未确认预点单，计算预点单与用户当前位置距离
                            if(CollectionUtil.isNotEmpty(unConfirmResponse.preOrder19dianRemindInfo)){

                                infos=new ArrayList<PreOrder19dianRemindInfo>();
                                //建立一个集合，保存范围内的预点单
                              for(PreOrder19dianRemindInfo aPreOrder19dianRemindInfo : unConfirmResponse.preOrder19dianRemindInfo){

                                  // Measures from the position stored by
                                  // onEventMainThread(LocationHolder). Entries within
                                  // response.range keep their distance for sorting: with range
                                  // 500, entries at 320 and 740 keep only the first.
                                  double distance=CityLocator.getInstance().distanceBetween(mLatitude,mLongitude, aPreOrder19dianRemindInfo.latitude, aPreOrder19dianRemindInfo.longitude);
                                  if(distance<=unConfirmResponse.range){
                                      aPreOrder19dianRemindInfo.distance=distance;
                                      infos.add(aPreOrder19dianRemindInfo);
                                  }
                                  AppLogger.logWarn(" distance" + distance);
                              }
                                //按距离 时间从小到大进行排序
                                Collections.sort(infos, new DistanceTimeComparator());
                                // A new popup is built only when at least one pre-order is in
                                // range and no popup is already showing.
                                if(!infos.isEmpty()&&(popUp==null||!popUp.isShowing())){
                                	
                                	popUp=new OrderGalleryPopup(BaseActivity.this,infos,null);
                               	showPopup();
                              
                            }
                             }

                        }
                        break;
                }
            }else{
                ToastUtil.showToast(BaseActivity.this, "网络出现故障，请稍候重试！");
            }
        }
    }
    /**
     * Compares distance first and prePayTime second, both ascending: for equal distances 100 and
     * 100 with pay times 5 and 9, it returns -1, so the earlier pay time sorts first.
     */
    class DistanceTimeComparator implements Comparator{
        @Override
        public int compare(Object lhs, Object rhs) {
            PreOrder19dianRemindInfo info1=(PreOrder19dianRemindInfo)lhs;
            PreOrder19dianRemindInfo info2=(PreOrder19dianRemindInfo)rhs;
            //定义一个结果变量，默认为1，说明大于
            int flag=1;
            if(info1.distance<info2.distance)//例如：如果第一个对象的distance小于第二个对象的，则该结果变量为-1
            {
                flag=-1;
            }
            else if(info1.distance==info2.distance)//distance相等说明距离相等，再对比时间
            {
                if(info1.prePayTime<info2.prePayTime){
                    flag=-1;
                }
            }
            return flag;
        }

    }

    /**
     * Sends nothing when the cached cookie is empty. Task id 78 is the same id checked by
     * isTaskRunning in the location handler and by the listener's switch.
     */
    final void requestUnConfirmOrder(){
        VAClientUnConfirmPreOrderRequest unConfirmRequest=new VAClientUnConfirmPreOrderRequest();
        String cookie= VAAppAplication.mCacheData.getCookie();
        if(!TextUtils.isEmpty(cookie)){
            VolleyHttpClient.httpPost(78, unConfirmRequest, VAClientUnConfirmPreOrderResponse.class, new UnConfirmOrderListener());
        }
    }

    /**
     * Position captured by the location handler and read by UnConfirmOrderListener when measuring
     * distances.
     */
    private double mLatitude;
    private double mLongitude;

    /**
     * Schedules the pre-order request 300 ms later when a location is present, task 78 is not
     * running, no popup is showing, the isShowUnconfirmOder preference (default true) allows it
     * and the activity is resumed. Clearing holder.location and unregistering from
     * EventBusHelper's bus make this fire at most once per resume, since onResume registers again.
     */
    public void onEventMainThread(LocationHolder holder) {
        SharedPreferences isShowUnconfirmOder = getSharedPreferences("isShowUnconfirmOder",
                0);
        boolean isShow = isShowUnconfirmOder.getBoolean("isShowUnconfirmOder", true);
        if(holder.location != null && !VolleyHttpClient.isTaskRunning(78)
                && (popUp == null || !popUp.isShowing())

                && isShow
				&& isResumedState()){
            EventBusHelper.isSubscribed(holder);
            EventBusHelper.getBus();
            de.greenrobot.event.EventBus.clearCaches();
            // The coordinates are stored after posting but before the runnable can run, because
            // both run on the main thread.
            mHandler.postDelayed(new UnconfirmOrderRunnable(this), 300l);
            mLatitude = holder.location.getLatitude();
            mLongitude = holder.location.getLongitude();
            holder.location = null;
			EventBusHelper.getBus().unregister(this);
        }
    }
}
