/*
 * Runs a shop page that combines a tabbed pager, a bottom ordering and payment bar, a slide-up
 * panel of chosen dishes and coupons, and a notice page shown in a WebView. onCreate finds the
 * views and reads the intent extras. It then builds a MenuOrderPresenter and sends both the notice
 * request and the channel-tab request. The pager is built only when the channel reply reaches
 * onFinish, with one ad tab per channel placed before the fixed menu, evaluation and shop-detail
 * tabs. The presenter owns the order state and calls back through the MenuPageView methods here,
 * which map its phase numbers onto the bottom bar, the dim background and the dish panel. A notice
 * version and timestamp saved in SharedPreferences decide whether the notice shows the new icon
 * and whether its panel opens by itself once the page finishes loading.
 */
package app.order.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import va.dish.enums.Results;
import va.dish.mesage.BaseResponse;
import va.dish.mesage.ShopChannelTabRequest;
import va.dish.mesage.ShopChannelTabResponse;
import va.dish.mesage.VAClientShopNoticeRequest;
import va.dish.mesage.VAClientShopNoticeResponse;
import va.dish.procimg.ChannelShopItem;
import va.dish.procimg.OrderPaymentCouponDetail;
import va.dish.procimg.RecomandTopics;
import va.dish.procimg.VAIndexList;
import va.dish.procimg.VAMenuPreorder;
import va.dish.sys.MsgState;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;
import va.dish.utility.AnimateEffectUtil;
import va.dish.utility.DensityUtil;
import va.dish.utility.DoubleClickUtil;
import va.dish.utility.JsonParse;
import va.dish.utility.NetChecker;
import va.dish.utility.UmengEventUtil;
import va.dish.utility.VADataFormat;
import va.dish.utility.http.VAResponseListener;
import va.dish.utility.http.VolleyClient;
import va.dish.utility.http.VolleyHttpClient;
import va.dish.utility.http.VolleyListener;
import app.order.adapters.BaseRecyclerViewAdapter;
import app.order.base.activity.BaseActivity;
import va.order.event.RefreshDishesEvent;
import va.order.event.TextWrapper;
import va.order.checkout.MenuOrderPresenter;
import app.order.ui.fragment.EvaluateFragment;
import app.order.ui.fragment.MenuFragment;
import app.order.ui.fragment.ShopAdFragment;
import app.order.ui.fragment.ShopDetailFrag;
import app.order.ui.uikit.ActionbarFrameLayout;
import app.order.ui.uikit.CornerWebview;
import app.order.ui.uikit.ShopViewPager;
import va.order.ui.uikit.material_tabs.MaterialTabs;
import va.order.ui.uikit.recyclerview.WrapHeightLayoutManager;
import va.order.util.AppLogger;
import va.order.util.CollectionUtil;
import va.order.util.IntentRouter;
import va.order.util.MainTabController;
import va.order.view.MenuPageView;

/**
 * Serves as the click listener for its own views and as the listener for two replies: OnFinished
 * for the notice request and onFinish for the channel-tab request. It is also the view that the
 * presenter drives.
 */
public class ShopActivity extends BaseActivity implements View.OnClickListener, VAResponseListener, VolleyListener, MenuPageView {

    // 店铺id
    int mShopId;
    // tab选中位置
    int mSelectedPosition;
    // 店铺信息
    VAIndexList mShopInfo;
    // 菜单下单presenter
    public MenuOrderPresenter mPresenterImpl;
    // TAG栏
    MaterialTabs mTabs;
    private TextView mReductionTv, needPayTextBottom;
    private LinearLayout bottomPaymentLL;
    // tab栏中viewpager
    ShopViewPager mViewPager;
    // tab适配器
    ShopActivity.TabsAdapter tabsAdapter;
    /**
     * Fixed trailing tabs, filled once in onCreate; initTabsData appends them after the channel
     * tabs on every rebuild.
     */
    private List<Class<? extends Fragment>> defaultFragmentList  = new ArrayList<Class<? extends Fragment>>();
    /**
     * Pager page classes in display order; allTitles is kept index-aligned with it, and getCount,
     * getItem, showBottomPanel and setPagerPostionToMenu all read it.
     */
    List<Class<? extends Fragment>> allFragmentList = new ArrayList<Class<? extends Fragment>>();
    private List<String> defaultTitles = new ArrayList<String>();
    private List<String> allTitles = new ArrayList<String>();
    // 底部阴影dummy view
    private View dummyBg;
    // 店铺公告view
    View noticeLayout, noticePanel, viewLine;
    // 公告webview
    CornerWebview webView;
    private ActionbarFrameLayout.ActionBarAction mRightAction;
    // 版本变化flag
    private boolean versionChangeFlag = false;
    // 强制显示flag
    private boolean forceShowFlag = false;
    /**
     * These phase values are compared against mPresenterImpl.getOrderState() in onClick and
     * dummyClicked, and showOrderCountUI switches on them, so they must match the numbers the
     * presenter uses.
     */
    private final int PHASE_FASTPAY_NO_SELECTED = 1; // no dishes selected

    private final int PHASE_FASTPAY = 2; // show next step button

    private final int PHASE_FASTPAY_CONFIRM = 3; // show pay confirm button

    // not support online-payment
    private final int PHASE_NO_SPT_PAY = 4;

    private final int PHASE_NO_SPT_PAY_CONFIRM = 5; // not support online-payment, panel expanded

    /**
     * One checkbox per coupon row, appended in the same order as the coupon details, so an index
     * into the details also indexes this list.
     */
    final List<CheckedTextView> couponButton = new ArrayList<CheckedTextView>();

    /**
     * Read from the "fristId" extra; 0 means no channel is preselected, see
     * findSelectedItemByFirstId.
     */
    private int chosenFirstId = 0;

    /**
     * Null until a channel-tab reply succeeds; ad tab i in the pager reads tabsItems.get(i)
     * because ad tabs come first.
     */
    List<ChannelShopItem> tabsItems;

    private View sundryFooterView;


    private LinearLayout  payContainer;
    private TextView dishOrderedNum;
    private TextView fastPayPanelPrice;
    private TextView payConfirm;
    private ImageView bottomArrow;
    private TextView  shopName;
    private RecyclerView orderDishesLv;
    private List<OrderPaymentCouponDetail> mCouponDetails;
    private BaseRecyclerViewAdapter<VAMenuPreorder> mBaseAdapter;
    private WrapHeightLayoutManager manager;

    /**
     * Starting one direction cancels and clears the other field, so a new animation never runs
     * against the opposite one.
     */
    ObjectAnimator hideAnimator;
    ObjectAnimator showAnimator;
    public ValueAnimator animator;
    LinearLayout fastpayPanelLL;

    /**
     * Distance the bottom bar sits below its resting place when hidden; set from R.dimen.VDP_49 in
     * initView.
     */
    private int bottomHeight = 0;

    /**
     * Created while the activity instance is built on the main thread, so posted runnables run on
     * the UI thread.
     */
    private Handler mHandler = new Handler();

    /**
     * Rows that refreshCouponView re-evaluates, paired by index with mCouponDetails.
     */
    private ArrayList<View> couponViewList = new ArrayList<View>();

    /**
     * Order matters here. initView must run before shopName.setText, getBundle must fill mShopId
     * before the presenter, the shop lookup and taskGetNotice use it, and initNoticeRelative must
     * find webView before initWebView configures it.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithHint(R.layout.activity_shop);
        mRootView.setStatusBarHidden(true);
        // The right-hand action is the notice toggle; ShopNoticeClickListener receives its taps.
        mRightAction = new ShopNoticeClickListener(this, R.drawable.selector_notice);
        mRootView.getActionBar().addAction(mRightAction);
        // 0 is View.VISIBLE, so the notice action starts visible; onPageFinished sets it visible
        // again.
        mRootView.getActionBar().setActionVisibility(0);
        initView();
        getBundle();
        mPresenterImpl = new MenuOrderPresenter(this, this, getIntent());
        // A shop id of 0 (extra missing) skips the cached lookup and falls through to the
        // serialized "restaurant_info" extra.
        if(mShopId > 0){
            mShopInfo = VAAppAplication.getRestaurant(mShopId);
        }
        if(null == mShopInfo){
            mShopInfo = (VAIndexList)getIntent().getExtras().getSerializable("restaurant_info");
        }
        // If neither source yields a shop, the title is left blank.
        shopName.setText(mShopInfo!=null?mShopInfo.shopName:"");
        // 初始化默认tab
        defaultFragmentList.add(MenuFragment.class);
        defaultFragmentList.add(EvaluateFragment.class);
        defaultFragmentList.add(ShopDetailFrag.class);
        defaultTitles.add("点菜");
        defaultTitles.add("评价");
        defaultTitles.add("商户");
        // 初始化tab栏组件
        initTab();
        // 初始化公告webview layout
        initNoticeRelative();
        // Must follow initNoticeRelative, which looks up webView.
        initWebView();
        // 取公告
        taskGetNotice(mShopId);
        // The loading hint stays up until onFinish hides it for the channel-tab reply, whether
        // that reply succeeded or not.
        mRootView.getHintView().showLoading();
        requestShopTabChannel();
    }

    /**
     * Requires the intent to carry extras, since the bundle is dereferenced without a check.
     */
    private void getBundle() {
        Bundle exboundle = getIntent().getExtras();
        mShopId = exboundle.getInt("restaurantId");
        // Defaults to the first page when the extra is absent; refreshViewPager later recomputes
        // it.
        mSelectedPosition = exboundle.getInt("SHOP_ACTIVITY_TAB", 0);
        chosenFirstId = exboundle.getInt("fristId", 0);

    }

    /**
     * Rebuilds both lists from scratch so repeated calls never duplicate tabs. Example: two
     * channels give the classes [ad, ad, menu, evaluate, detail], with the two channel names
     * followed by the three default titles.
     */
    private void initTabsData() {
        allFragmentList.clear();
        allTitles.clear();
        if(CollectionUtil.isNotEmpty(tabsItems)){
            for(ChannelShopItem item : tabsItems){
                allFragmentList.add(ShopAdFragment.class);
                allTitles.add(item.channelName);
            }
        }
        // Default tabs always follow the channel tabs, which is what lets a pager index double as
        // a tabsItems index.
        allFragmentList.addAll(defaultFragmentList);
        allTitles.addAll(defaultTitles);
    }

    private void refreshViewPager() {
        initTabsData();
        // An explicit tab extra wins over the channel preselection. Values 0, 1 and 2 name the
        // menu, evaluation and detail tabs, and their pager index shifts by the number of ad tabs;
        // for example, value 1 with two channels selects index 3.
        if (getIntent().getExtras().containsKey("SHOP_ACTIVITY_TAB")) {
            switch (getIntent().getExtras().getInt("SHOP_ACTIVITY_TAB")) {
                case 0:
                    setPagerPostionToMenu(MenuFragment.class, true);
                    break;
                case 1:
                    setPagerPostionToMenu(EvaluateFragment.class, false);
                    break;
                case 2:
                    setPagerPostionToMenu(ShopDetailFrag.class, false);
                    break;
                default:
                    break;
            }

        } else {
            // Without the extra, the selection comes from chosenFirstId matched against the
            // channel list, else page 0.
            findSelectedItemByFirstId();
        }
        // A fresh adapter each time, so getCount reflects the rebuilt allFragmentList.
        tabsAdapter = new ShopActivity.TabsAdapter(getSupportFragmentManager());
        // Keeps up to five pages on each side of the current one alive instead of recreating them.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setAdapter(tabsAdapter);
        mViewPager.setCurrentItem(mSelectedPosition);
        mTabs.setViewPager(mViewPager);
    }

    /**
     * Sizes the notice panel from the screen width and records that size in dp for the notice URL
     * placeholders.
     */
    private void initNoticeRelative(){
        webView = (CornerWebview) findViewById(R.id.wv_notice_web);
        noticeLayout = findViewById(R.id.rl_noticeLayout);
        noticeLayout.setOnClickListener(this);
        noticePanel = findViewById(R.id.fl_shop_notices);
        // 初始化width, height
        int w = (int) (DensityUtil.getWidth()*0.90625);
        int h = (int) (DensityUtil.getWidth()*1.196825);
        widthDp = DensityUtil.px2dip(this, w);
        heightDp = DensityUtil.px2dip(this, h);
        // Example: a 1080 px wide screen gives w = 978 and h = 1292, with a side margin of (1080 -
        // 978) / 2 = 51 px, so the panel is centred horizontally.
        int magginW = (DensityUtil.getWidth() - w) / 2;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(w, h);
        lp.setMargins(magginW, DensityUtil.dip2px(this, 75), magginW, 0);
        noticePanel.setLayoutParams(lp);
        // The same pixel size is passed to the WebView with a 10 dp corner radius so its clipping
        // matches the panel.
        webView.setRadius(w, h, DensityUtil.dip2px(this, 10));
        viewLine = findViewById(R.id.v_notice_line);
        findViewById(R.id.iv_show).setOnClickListener(this);
    }

    /**
     * Looks up the bottom bar, the dish panel and the dim background, and wires their taps to
     * onClick.
     */
    private void initView(){
        mReductionTv = (TextView) findView(R.id.tv_reduction);
        needPayTextBottom = (TextView) findViewById(R.id.tv_discount_price_bottom);
        bottomPaymentLL = (LinearLayout) findViewById(R.id.ll_pay_numbers);

        dummyBg = findViewById(R.id.view_dummy_bg);
        dummyBg.setOnClickListener(this);
        mViewPager = (ShopViewPager)findViewById(R.id.viewpager);

        payContainer = (LinearLayout)findViewById(R.id.ll_menu_pay_container);
        payContainer.setOnClickListener(this);

        payConfirm = (TextView) findViewById(R.id.btn_pay_confirm);
        payConfirm.setOnClickListener(this);

        bottomArrow = (ImageView) payContainer.findViewById(R.id.iv_bottom_arrow);

        fastpayPanelLL = (LinearLayout) findViewById(R.id.ll_fastpay_dishes);
        fastpayPanelLL.setOnClickListener(this);
        dishOrderedNum = (TextView) findViewById(R.id.tv_dishes_count);
        fastPayPanelPrice = (TextView) findViewById(R.id.tv_order_orgin_price);
        shopName = (TextView) findViewById(R.id.tv_shop_name);
        orderDishesLv = (RecyclerView) fastpayPanelLL.findViewById(R.id.lv_ordered_dishes);
        manager = new WrapHeightLayoutManager(this);
        orderDishesLv.setLayoutManager(manager);
        orderDishesLv.setItemAnimator(new DefaultItemAnimator());
        bottomHeight = getResources().getDimensionPixelOffset(R.dimen.VDP_49);
        // Starts the pay bar pushed down by bottomHeight so the first showBottomPanel slides it up
        // into view.
        ViewHelper.setTranslationY(payContainer,bottomHeight);
    }

    /**
     * Styles the action bar's tab strip; the pager is attached later, in refreshViewPager, once
     * the tab list is known.
     */
    private void initTab() {
        mRootView.getActionBar().showTabs();
        mTabs = mRootView.getActionBar().getTabs();
        mRootView.getActionBar().setTabsMarginLeft(getResources().getDimensionPixelOffset(R.dimen.VDP_50));
        mTabs.setTextColorUnselected(getResources().getColor(R.color.white));
        mTabs.setTextColorSelected(getResources().getColor(R.color.white));
        mTabs.setTextSize(getResources().getDimensionPixelOffset(R.dimen.DIMEN_28PX));
        mTabs.setSameWeightTabs(false);

        mTabs.setIndicatorColor(getResources().getColor(R.color.white));
        mTabs.setUnderlineColor(getResources().getColor(R.color.divider_red));
        mTabs.setUnderlineHeight(DensityUtil.dip2px(2));
        mTabs.setIndicatorHeight(DensityUtil.dip2px(4));

        // Page changes are delivered to ShopPageChangeListener.
        mTabs.setOnPageChangeListener(new ShopPageChangeListener(this));
    }

    /**
     * Repeats the adapter setup that ends refreshViewPager, without rebuilding the tab lists.
     */
    private void initViewPager() {
            tabsAdapter = new ShopActivity.TabsAdapter(getSupportFragmentManager());
            mViewPager.setOffscreenPageLimit(5);
            mViewPager.setAdapter(tabsAdapter);
            mViewPager.setCurrentItem(mSelectedPosition);
            mTabs.setViewPager(mViewPager);
    }


    @Override
    public void showBottomDiscountedPrice(CharSequence priceshow) {
        needPayTextBottom.setText(priceshow);
    }

    @Override
    public void showReductionAmount(CharSequence discountPanelShow) {
        mReductionTv.setText(discountPanelShow);
    }

    @Override
    public void showBottomPanel() {
        // 最后两个tab（评价、商户）不显示底部支付栏
        if (mSelectedPosition < allFragmentList.size()-2) {
            // Example: with two channel tabs the list has five entries, so positions 0 to 2 (both
            // ad tabs and the menu) show the bar and positions 3 and 4 do not.
            excuteUpShowAnimation(payContainer, 300);
        }
    }

    @Override
    public void hideBottomPanel() {
        // Hides the bar whatever tab is selected.
        excuteHideDownAnimation(payContainer, 300);
    }

    /**
     * Returns -1 when the panel was not found, a value distinct from View.VISIBLE, INVISIBLE and
     * GONE, so callers can tell the cases apart.
     */
    @Override
    public int getFastPayPanelVisibility() {
        if(fastpayPanelLL != null){
            return fastpayPanelLL.getVisibility();
        }
        return  -1;

    }

    /**
     * 刷新footer
     */
    @Override
    public void notifyfooter(){

        RecyclerView.Adapter adapter = orderDishesLv.getAdapter();

        // Skips the refresh while no adapter is set or the adapter holds no items.
        if( adapter != null && adapter.getItemCount()>0){
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示店名
     * @param shopTitle
     */
    @Override
    public void showTitle(String shopTitle) {
        // The null check covers calls made before initView has run.
        if(shopName != null) {
            shopName.setText(shopTitle);
        }
    }

    @Override
    public void init() {

    }

    /**
     * Routes taps by view id, and several ids share one branch.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
            // 关闭公告
            case R.id.iv_show:
                UmengEventUtil.umengEvent(getApplicationContext(), "select_event",
                        "select_closenotice_p");
                excuteHidePanelAnim();
                break;
            // Tapping the dish panel or the dim background both go through dummyClicked.
            case R.id.ll_fastpay_dishes:
            case R.id.view_dummy_bg:
                dummyClicked();
                break;

            // The presenter decides whether the dish panel opens or closes.
            case R.id.ll_menu_pay_container:
                mPresenterImpl.onFastPayToggle();
                break;

            case R.id.btn_pay_confirm:
            case 3:
                // The same confirm button does different things in each presenter phase, and
                // phases not listed are ignored.
                int state = mPresenterImpl.getOrderState();
                switch (state) {
                    // In the next-step phase this opens the payment page, ignoring a second tap
                    // that DoubleClickUtil reports as too fast for this view id.
                    case PHASE_FASTPAY:
                        if (!DoubleClickUtil.isFastDoubleClick(v.getId())) {
                            mPresenterImpl.goToPaymentPage();
                        }
                        break;
                    case PHASE_FASTPAY_CONFIRM:
                        umengEvent(getApplicationContext(), "payment_event", "payment_confirmpayment_p");
                        if (!DoubleClickUtil.isFastDoubleClick(v.getId())) {
                            // A logged-in user with a non-default quantity goes through retryPay;
                            // any other case goes through onPayClick.
                            if(VAAppAplication.isLogin() && !mPresenterImpl.isUseDefaultQuantity())
                                mPresenterImpl.retryPay();
                            else
                                mPresenterImpl.onPayClick();
                        }
                        break;
                    // Both no-payment phases share this branch.
                    case PHASE_NO_SPT_PAY:
                    case PHASE_NO_SPT_PAY_CONFIRM:
                        // Queues the shop-list tab as the tab to open, then leaves for the first
                        // screen unless the tap came too fast.
                        MainTabController.pendingTab = MainTabController.shopListFragmentName;
                        umengEvent(getApplicationContext(), "select_event",
                                "select_notpayment_p");
                        if (!DoubleClickUtil.isFastDoubleClick(v.getId()))
                            go2FirstUiAndFinishCurrent();
                        break;
                    default:
                        break;
                }
                break;

            default:
                break;
        }
    }

    /**
     * Handles the notice reply sent under task type 86 by taskGetNotice; replies arriving once the
     * activity is no longer active are dropped.
     */
    @Override public void OnFinished(MsgState state) {
        if (isActive()) {
            switch (state.mTaskType) {
                case 86:
                    // Only result 1 is handled; any other result leaves the notice state
                    // untouched.
                    if (state.mResult == 1) {
                        VAClientShopNoticeResponse resp = (VAClientShopNoticeResponse) state.mData;
                        if (resp != null) {
                            // 存储公告url
                            noticeUrl = resp.lotteryNoticeUrl;
                            // 请求成功且有url
                            if (!TextUtils.isEmpty(noticeUrl)) {
                                // 判断是否需要显示公告
                                judgeShowNotice(resp.noticeVersion, resp.noticeShowTime);
                            }
                            // Independent of the URL, a reply whose isCanLotteryToday is false
                            // posts its notLotteryDesc text on the default EventBus as a
                            // TextWrapper.
                            if (!resp.isCanLotteryToday) {
                                EventBus.getDefault().post(new TextWrapper(resp.notLotteryDesc));
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Posts the notice request tagged 86, the value OnFinished switches on; this activity receives
     * the reply.
     */
    private void taskGetNotice(int shopId) {
        VAClientShopNoticeRequest req = new VAClientShopNoticeRequest();
        req.shopId = shopId;
        VolleyHttpClient.httpPost(86, req,
                VAClientShopNoticeResponse.class, this);
    }

    /**
     * Compares the server's notice version and show timestamp with the saved ones, loads the page,
     * then stores the server values. Example: a saved version of 2 against a server version of 3
     * sets versionChangeFlag. A saved timestamp of 0 (nothing saved) against any positive server
     * time sets forceShowFlag, so the panel opens after loading.
     */
    private void judgeShowNotice(int version, long timeStamp) {
        int saveVersion = getSavedVersion();
        // Only a strictly lower saved value sets a flag; equal values leave both flags false, so
        // an unchanged notice loads without the new icon and without auto-opening.
        versionChangeFlag = saveVersion < version;
        long saveTimeStamp = getSavedTimeStamp();
        forceShowFlag = saveTimeStamp < timeStamp;
        if (versionChangeFlag) {
            forceLoadH5();
        } else {
            loadH5PreferCache();
        }
        // Writes only on change; a lower server version is saved too, so the next comparison
        // starts from it.
        if (saveVersion != version) {
            setSavedVersion(version);
        }
        if (saveTimeStamp != timeStamp) {
            setSavedTimeStamp(timeStamp);
        }
    }

    /**
     * Versions are stored per shop, keyed by the shop id as a string; the result is 0 when none is
     * saved.
     */
    private int getSavedVersion() {
        SharedPreferences sp =
                getApplicationContext().getSharedPreferences("shop_notice_version", MODE_PRIVATE);
        return sp.getInt(String.valueOf(mShopId), 0);
    }

    private void setSavedVersion(int version) {
        SharedPreferences sp =
                getApplicationContext().getSharedPreferences("shop_notice_version", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(String.valueOf(mShopId), version);
        // apply writes to disk asynchronously, while the in-memory value changes at once.
        editor.apply();
    }

    /**
     * Unlike the version, the timestamp sits under a single key shared by all shops.
     */
    private long getSavedTimeStamp() {
        SharedPreferences sp =
                getApplicationContext().getSharedPreferences("shop_notice", MODE_PRIVATE);
        return sp.getLong("shop_notice_timestamp", 0);
    }

    private void setSavedTimeStamp(long timeStamp) {
        SharedPreferences sp =
                getApplicationContext().getSharedPreferences("shop_notice", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong("shop_notice_timestamp", timeStamp);
        editor.apply();
    }

    /**
     * Resets the action icon to the normal notice icon and animates viewLine in; onPageFinished
     * calls this when forceShowFlag is set.
     */
    final void showNoticePanel() {
        mRootView.getActionBar().setActionIcon(mRightAction, R.drawable.selector_notice);
        excuteIncreaseScaleYAnim(viewLine);
    }

    int widthDp, heightDp;
    String noticeUrl;

    /**
     * Acts only when a notice URL has been received; it sets the no-cache mode, then hands off to
     * initUrl.
     */
    private void forceLoadH5() {
        if (!TextUtils.isEmpty(noticeUrl)) {
            webView.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
            initUrl();
        }
    }

    /**
     * Runs the same steps as forceLoadH5.
     */
    private void loadH5PreferCache() {
        if (!TextUtils.isEmpty(noticeUrl)) {
            webView.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
            initUrl();
        }
    }

    /**
     * Enables JavaScript, DOM storage, the database and the app cache (kept under the app cache
     * dir) for the notice page.
     */
    public void initWebView() {
        // 初始化
        webView.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setSaveFormData(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setAppCachePath(getCacheDir().getAbsolutePath());
        // 添加js交互接口
        webView.addJavascriptInterface(this, "commonJSInterface");
        // Link handling, SSL errors and load completion for the notice page go through
        // ShopWebViewClient.
        webView.setWebViewClient(new ShopWebViewClient());
    }

    /**
     * An inner class, so it can reach the activity's action bar, flags and noticeUrl.
     */
    class ShopWebViewClient extends WebViewClient {

        private ShopWebViewClient() {
        }

        /**
         * Always returns true, so the WebView never follows a link on its own, and while offline a
         * tapped link is simply dropped.
         */
        @Override public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            if (NetChecker.isConnected(ShopActivity.this)) {
                // Phone links are sent out through ACTION_VIEW.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else if (isNoticeHost(url)) {
                    // Links on the notice URL's host stay in the panel; any other URL goes to
                    // whichever app handles ACTION_VIEW.
                    webView.loadUrl(url);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            // Cancelling aborts the load on any certificate error.
            handler.cancel();
        }

        /**
         * Shows the notice action. The icon uses the "new" variant only when the version changed,
         * and the panel opens by itself only when the timestamp advanced.
         */
        @Override public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mRootView.getActionBar().setActionVisibility(0);
            if (versionChangeFlag) {
                mRootView.getActionBar().setActionIcon(mRightAction, R.drawable.selector_notice_new);
            } else {
                mRootView.getActionBar().setActionIcon(mRightAction, R.drawable.selector_notice);
            }
            if (forceShowFlag) {
                showNoticePanel();
            }
        }

        /**
         * On a load error, the root hint view shows its empty state with a reload listener that is
         * given this client.
         */
        @Override public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (mRootView != null) {
                if(mRootView.getHintView() != null){
                    mRootView.getHintView().showEmpty(new AdReloadClickListener(this));
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap facIcon) {
            super.onPageStarted(view, url, facIcon);
        }
    }

    /**
     * Compares hosts ignoring letter case. It returns false while no notice URL is known, for a
     * null url, or when the notice URL has no host.
     */
    private boolean isNoticeHost(String url) {
        if (TextUtils.isEmpty(noticeUrl) || url == null) {
            return false;
        }
        String host = Uri.parse(noticeUrl).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    /**
     * Replaces {0} and {1} in noticeUrl with the panel width and height in dp and writes the
     * result back, so later calls find no placeholders left. Example: a 978 px width on a
     * density-3 screen yields about 326.
     */
    private void initUrl() {
        if (!TextUtils.isEmpty(noticeUrl)) {
            noticeUrl = noticeUrl.replace("{0}", String.valueOf(widthDp))
                    .replace("{1}", String.valueOf(heightDp));
            AppLogger.logMessage(noticeUrl);
            // The next step is handed to LoadNoticeRunnable after a 100 ms delay on mHandler.
            mHandler.postDelayed(new LoadNoticeRunnable(this), 100);
        }
    }

    /**
     * Drives a value from 0 to 1 over 300 ms; NoticeAlphaUpdateListener receives each frame and
     * NoticeShowAnimListener receives the start and end.
     */
    final void excuteShowPanelAnim() {
        final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1.0f);
        animator.addListener(new NoticeShowAnimListener(this));
        animator.addUpdateListener(new NoticeAlphaUpdateListener(this));
        animator.setDuration(300);
        animator.start();
    }

    /**
     * Mirrors excuteShowPanelAnim, running from 1 to 0; the close button triggers it.
     */
    private void excuteHidePanelAnim() {
        final ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0f);
        animator.addListener(new NoticeHideAnimListener(this));
        animator.addUpdateListener(new NoticeAlphaUpdateListener(this));
        animator.setDuration(300);
        animator.start();
    }

    /**
     * Runs a 100 ms linear value from 0 to 1 for the given view, with both listeners bound to that
     * view.
     */
    private void excuteIncreaseScaleYAnim(View v) {
        final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1.0f);
        animator.addListener(new LayoutShowAnimListener(this, v));
        animator.addUpdateListener(new LayoutAlphaUpdateListener(this, v));
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(100);
        animator.start();
    }

    /**
     * Reverses excuteIncreaseScaleYAnim, ending through ShopNoticeHideListener.
     */
    final void excuteDecreaseScaleYAnim(View v) {
        final ValueAnimator animator =
                ValueAnimator.ofFloat(1.0f, 0.0f);
        animator.addListener(new ShopNoticeHideListener(this, v));
        animator.addUpdateListener(new LayoutAlphaUpdateListener(this, v));
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(100);
        animator.start();
    }

    /**
     * Page script reaches this as commonJSInterface. The JSON is parsed into RecomandTopics and
     * routed through IntentRouter with its numeric type and its value.
     */
    @JavascriptInterface
    public void jsInvokeNativeMethod(String json) {
        RecomandTopics obj =
                (RecomandTopics) JsonParse.getInstance().getObjectFromJson(json, RecomandTopics.class);
        // Types that are not all digits are ignored.
        if (TextUtils.isDigitsOnly(obj.type)) {
            IntentRouter.getInstance(this)
                    .navigate(Integer.valueOf(obj.type), obj.value);
        }
    }

    /**
     * 请求商店分类
     */
    public void requestShopTabChannel(){
        // The reply arrives in onFinish, where case 111 reads it as the channel tab list.
        ShopChannelTabRequest request = new ShopChannelTabRequest();
        request.ShopID = mShopId;
        VolleyClient.post(request,this);
    }

    /**
     * 底部button的各种状态
     * @param state
     */
    @Override
    public void showOrderCountUI(int state) {
        // Each phase sets the confirm button and the arrow. Only PHASE_FASTPAY and
        // PHASE_NO_SPT_PAY raise the bar, PHASE_FASTPAY_NO_SELECTED lowers it, and the two
        // expanded phases leave its position alone.
        switch (state) {
            case PHASE_FASTPAY:
                payConfirm.setBackgroundColor(getResources().getColor(R.color.divider_red));
                payConfirm.setTextColor(getResources().getColor(R.color.white));
                payConfirm.setText(getString(R.string.next_step));
                bottomArrow.setImageDrawable(getResources().getDrawable(R.drawable.pay_up_arrow));
                showBottomPanel();
                break;
            case PHASE_FASTPAY_CONFIRM:
                // With the default quantity the button still reads next step; otherwise it reads
                // pay.
                if(mPresenterImpl.isUseDefaultQuantity()) {
                    payConfirm.setBackgroundColor(getResources().getColor(R.color.divider_red));
                    payConfirm.setText(getString(R.string.next_step));
                }else {
                    payConfirm.setBackgroundColor(getResources().getColor(R.color.divider_red));
                    payConfirm.setText(getString(R.string.pay));
                }
                bottomArrow.setImageDrawable(getResources().getDrawable(R.drawable.pay_down_arrow));
                break;
            case PHASE_FASTPAY_NO_SELECTED:
                hideBottomPanel();
                break;

            // Unlike the fast-pay phases, this one also forces the payment numbers and the arrow
            // visible before raising the bar.
            case PHASE_NO_SPT_PAY:
                payConfirm.setText(getString(R.string.no_support_pay));
                bottomPaymentLL.setVisibility(View.VISIBLE);
                bottomArrow.setVisibility(View.VISIBLE);
                bottomArrow.setImageDrawable(getResources().getDrawable(R.drawable.pay_up_arrow));
                bottomPaymentLL.setVisibility(View.VISIBLE);
                showBottomPanel();
                break;

            case PHASE_NO_SPT_PAY_CONFIRM:
                bottomPaymentLL.setVisibility(View.VISIBLE);
                // The expanded no-payment phase hides the discounted price text.
                needPayTextBottom.setVisibility(View.GONE);
                bottomArrow.setVisibility(View.VISIBLE);
                bottomArrow.setImageDrawable(getResources().getDrawable(R.drawable.pay_down_arrow));
                break;
            default:
                break;
        }
    }
    /**
     * 显示快速支付的面板
     */
    @Override
    public void showFastPayPanel() {
        // Dims the background and refreshes the list and footer before the panel appears.
        dummyBgSetVisibility(View.VISIBLE);
        refreshFastPayPanelUI();
        if(fastpayPanelLL.getVisibility() != View.VISIBLE) {
            fastpayPanelLL.setVisibility(View.VISIBLE);
            // Slides up from its own height to 0 over 300 ms, and only when it was not already
            // visible, so a repeated call does not replay the slide.
            ObjectAnimator.ofFloat(fastpayPanelLL, "translationY", fastpayPanelLL.getHeight(), 0).setDuration(300).start();
        }
    }

    /**
     * 设置菜品面板的头部数字
     * @param s1  点菜总数
     * @param s2  点菜总价
     */
    @Override
    public void setFastPayPanelTopElement(String s1, String s2) {
        dishOrderedNum.setText(s1);
        fastPayPanelPrice.setText(s2);
    }

    /**
     * 支付栏箭头图片
     * @param downArrow
     */
    @Override
    public void setBottomArrow(Drawable downArrow) {
        bottomArrow.setImageDrawable(downArrow);
    }

    @Override
    public void hideFastPayPanel() {
        dummyBgSetVisibility(View.INVISIBLE);
        // Slides down by its own height; FastpayPanelHideListener receives the end of the slide.
        ObjectAnimator slide = ObjectAnimator.ofFloat(fastpayPanelLL, "translationY", 0,fastpayPanelLL.getHeight());
        slide.addListener(new FastpayPanelHideListener(this));
        slide.setDuration(300).start();
    }

    /**
     * 重新计算，并更新订单列表
     */
    final void reCalculateAndRefreshOrderList(){
        // Passing null has the presenter recompute without a footer view; the panel redraw
        // follows.
        mPresenterImpl.refreshSundryAndTotal(null);
        refreshFastPayPanelUI();
    }

    /**
     * 更新展开菜品面板的list
     */
    private void refreshFastPayPanelUI() {
        // The presenter refreshes its data first, so the list and footer below read current
        // values.
        mPresenterImpl.updateFastPayPanel();

        // The footer is built once and then reused; its coupon rows are rebuilt on each later
        // refresh.
        if(sundryFooterView == null){
            sundryFooterView = mPresenterImpl.createSundryView(true,mPresenterImpl.isUseDefaultQuantity());
        }

        // The first call binds an adapter over the presenter's preorderList with the footer
        // attached. Later calls refresh the coupons, the discount and sundry figures, and the
        // list.
        if ( mBaseAdapter == null) {
            mBaseAdapter = new MenuDishAdapter(this, mPresenterImpl.preorderList, R.layout.order_dish_list_item);
            mBaseAdapter.addFooterView(sundryFooterView);
            manager.bindAdapter(mBaseAdapter, orderDishesLv);
            orderDishesLv.setItemAnimator(new DefaultItemAnimator());
            orderDishesLv.setAdapter(mBaseAdapter);
        }
        else {  //刷新优惠券
            // Coupon rows are rebuilt before the discount and sundry updates, so those updates see
            // the auto-picked coupon.
            initFastPayCouponList(mPresenterImpl.getCouponList(), sundryFooterView);
            mPresenterImpl.updateDiscountPanel(sundryFooterView);
            mPresenterImpl.updateSundryView(sundryFooterView);
            sundryFooterView.postInvalidate();
            mBaseAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initFastPayCouponList(List<OrderPaymentCouponDetail> couponDetails, final View allSundryView) {
        // Without a footer there is nothing to fill, and the stored coupon list is left as it was.
        if(allSundryView == null){
            return;
        }
        mCouponDetails = couponDetails;
        LinearLayout couponLayout = (LinearLayout) allSundryView.findViewById(R.id.ll_fastpay_coupons);
        // Clears the old rows and both lists first, so rows are never duplicated across refreshes.
        couponLayout.removeAllViews();
        couponViewList.clear();
        couponButton.clear();

        if (CollectionUtil.isNotEmpty(couponDetails)) {
            couponButton.clear();

            // Builds one row per coupon, with its end date, threshold text, enabled state and
            // checked state.
            for (int i = 0; i < couponDetails.size(); i++) {
                View v = LayoutInflater.from(ShopActivity.this).
                        inflate(R.layout.footer_all_coupons_item, couponLayout, false);
                final CheckedTextView mCoupon = (CheckedTextView) v.findViewById(R.id.ctv_footer_coupon);
                final TextView mCouponDesc = (TextView) v.findViewById(R.id.tv_coupon_desc);
                final TextView mCouponDate = (TextView)v.findViewById(R.id.tv_coupon_date);
                final OrderPaymentCouponDetail couponDetail = couponDetails.get(i);
                mCouponDate.setText(VADataFormat.DateFormat((long) couponDetail.couponValidityEnd, "yyyy-MM-dd")
                        + " " + getString(R.string.end_date));
                // Builds the threshold text from requirementMoney, deductibleAmount and maxAmount,
                // each formatted with the "0" pattern.
                CharSequence desc = "每满" + VADataFormat.format("0", couponDetail.requirementMoney) + "元减"
                        + VADataFormat.format("0", couponDetail.deductibleAmount) + "元,最多减"
                        + VADataFormat.format("0", couponDetail.maxAmount);
                mCouponDesc.setText( desc );


                mCoupon.setOnClickListener(new CouponClickListener(this, mCoupon, couponDetail, allSundryView));
                //update color and so on
                if (mPresenterImpl.getCouponBase() >= couponDetail.requirementMoney) {
                    mCoupon.setEnabled(true);
                    mCouponDesc.setTextColor(getResources().getColor(R.color.menu_type_bg));
                    couponDetail.isFitCondition = true;
                } else {
                    mCoupon.setEnabled(false);
                    mCouponDesc.setTextColor(getResources().getColor(R.color.fontWhite));
                    couponDetail.isFitCondition = false;
                }
                //update isChecked
                if (mPresenterImpl.selectedCoupon != null && mPresenterImpl.selectedCoupon.couponId == couponDetail.couponId) {
                    // A previously chosen coupon that no longer fits is unchecked and the
                    // selection cleared.
                    if (mPresenterImpl.couponBase  >= couponDetail.requirementMoney) {
                        mCoupon.setChecked(true);
                    } else {
                        mCoupon.setChecked(false);
                        mPresenterImpl.selectedCoupon = null;
                    }
                    // Totals are recomputed for the selected coupon whether it stayed or was
                    // dropped.
                    mPresenterImpl.refreshSundryAndTotal(allSundryView);
                }
                couponLayout.addView(v);
                couponButton.add(mCoupon);
            }//end of for

            // Picks the fitting coupon with the earliest validity end. On a tie the first one
            // wins, because only a strictly earlier end replaces it. Example: ends of 300 (fits),
            // 200 (fits) and 100 (does not fit) select index 1.
            if (CollectionUtil.isNotEmpty(mCouponDetails)) {
                int targetPosition = -1;
                for (int i = 0; i < mCouponDetails.size(); i++) {
                    if (mCouponDetails.get(i).isFitCondition) {//around found fit condition and is earliest
                        if (targetPosition == -1)
                            targetPosition = i;
                        if (mCouponDetails.get(targetPosition).couponValidityEnd >
                                mCouponDetails.get(i).couponValidityEnd)
                            targetPosition = i;//find a more early
                    }
                }
                // The auto-pick overrides any selection kept above: the target is checked and
                // becomes the presenter's selectedCoupon, and totals are recomputed.
                if (targetPosition != -1) {// if there's target to select
                    if (CollectionUtil.isNotEmpty(couponButton) && couponButton.get(targetPosition) != null) {
                        if (mCouponDetails.get(targetPosition).isFitCondition) {
                            // With a single coupon the clearing pass is skipped, since only its
                            // own box gets checked.
                            if (couponButton.size() > 1){
                                for (int i = 0; i < couponButton.size(); i++) {
                                    couponButton.get(i).setChecked(false);
                                }
                            }
                            couponButton.get(targetPosition).setChecked(true);
                            mPresenterImpl.selectedCoupon = mCouponDetails.get(targetPosition);
                            mPresenterImpl.refreshSundryAndTotal(allSundryView);
                        }
                    }
                }
            }
        }
    }

    /**
     * Re-applies the fit and checked state to existing coupon rows without inflating new ones,
     * then repeats the earliest-fitting auto-pick. It needs sundryFooterView, so it must follow
     * the first refreshFastPayPanelUI.
     */
    public void refreshCouponView() {
        // The discount block stays invisible (keeping its space) while no dish is selected.
        if (mPresenterImpl.getOrderState() == PHASE_FASTPAY_NO_SELECTED) {
            sundryFooterView.findViewById(R.id.ll_all_discount_panel).setVisibility(View.INVISIBLE);
        } else {
            sundryFooterView.findViewById(R.id.ll_all_discount_panel).setVisibility(View.VISIBLE);
            mPresenterImpl.updateDiscountPanel( sundryFooterView);
        }
        int size = 0;
        if (!couponViewList.isEmpty()) {
            size = couponViewList.size();
            for (int i = 0; i < size; i++) {
                View v = couponViewList.get(i);
                final CheckedTextView mCoupon = (CheckedTextView) v.findViewById(R.id.ctv_footer_coupon);
                final TextView mCouponDesc = (TextView) v.findViewById(R.id.tv_coupon_desc);
                final TextView mCouponDate = (TextView)v.findViewById(R.id.tv_coupon_date);
                // Row i is paired with mCouponDetails.get(i), so both lists must come from the
                // same build.
                final OrderPaymentCouponDetail couponDetail = mCouponDetails.get(i);
                VADataFormat.DateFormat((long) couponDetail.couponValidityEnd, "yyyy-MM-dd");

                //update color and so on
                if (mPresenterImpl.getCouponBase() >= couponDetail.requirementMoney) {
                    mCoupon.setEnabled(true);
                    mCouponDesc.setTextColor(getResources().getColor(R.color.menu_type_bg));
                    couponDetail.isFitCondition = true;
                } else {
                    mCoupon.setEnabled(false);
                    mCouponDesc.setTextColor(getResources().getColor(R.color.fontWhite));
                    couponDetail.isFitCondition = false;
                }
                //update isChecked
                if (mPresenterImpl.selectedCoupon != null && mPresenterImpl.selectedCoupon.couponId == couponDetail.couponId) {
                    if (mPresenterImpl.couponBase >= couponDetail.requirementMoney) {
                        mCoupon.setChecked(true);
                    } else {
                        mCoupon.setChecked(false);
                        mPresenterImpl.selectedCoupon = null;
                    }
                    mPresenterImpl.refreshSundryAndTotal(sundryFooterView);
                }

            }
        }

        if (CollectionUtil.isNotEmpty(mCouponDetails)) {
            size = mCouponDetails.size();
            int targetPosition = -1;
            for (int i = 0; i < size; i++) {
                if (mCouponDetails.get(i).isFitCondition) {//around found fit condition and is earliest
                    if (targetPosition == -1)
                        targetPosition = i;
                    if (mCouponDetails.get(targetPosition).couponValidityEnd >
                            mCouponDetails.get(i).couponValidityEnd)
                        targetPosition = i;//find a more early
                }
            }
            // The index into couponButton is the coupon index, which relies on
            // initFastPayCouponList adding one button per coupon in order.
            if (targetPosition != -1) {// if there's target to select
                if (CollectionUtil.isNotEmpty(couponButton) && couponButton.get(targetPosition) != null) {
                    if (mCouponDetails.get(targetPosition).isFitCondition) {
                        if (couponButton.size() > 1)
                            for (int i = 0; i < couponButton.size(); i++)
                                couponButton.get(i).setChecked(false);
                        couponButton.get(targetPosition).setChecked(true);
                        mPresenterImpl.selectedCoupon = mCouponDetails.get(targetPosition);
                        mPresenterImpl.refreshSundryAndTotal(sundryFooterView);
                    }
                }
            }
        }
        // Requests a redraw of the footer; postInvalidate may be called from any thread.
        sundryFooterView.postInvalidate();
    }


    /**
     * Calls the animations only on an actual change of shown state, so running animators are not
     * restarted needlessly.
     */
    @Override
    public void changeBottomPanelVisible(int visibility) {
        if(payContainer != null) {
            // isShown also reports false when a parent is hidden, and in that case a VISIBLE
            // request still calls showBottomPanel.
            if(View.VISIBLE == visibility && !payContainer.isShown()){
                showBottomPanel();
            }else  if(View.VISIBLE != visibility && payContainer.isShown()){
                hideBottomPanel();
            }
        }
    }

    @Override
    public void changePagerToMenu() {
        // Posts to the main looper so the tab switch runs on the UI thread, whatever thread calls
        // this.
        new Handler(Looper.getMainLooper()).post(new SelectMenuTabRunnable(this));
    }

    /**
     * Selects the first page of class t and does nothing when t is absent. mSelectedPosition is
     * set before showBottomPanel because that method checks it.
     */
    public void setPagerPostionToMenu(Class<? extends Fragment> t, boolean isMenu){
        for (int index = 0; index < allFragmentList.size(); index++) {
            if(allFragmentList.get(index) == t){
                mSelectedPosition = index;
                // isMenu true asks for the bar, but showBottomPanel still suppresses it on the
                // last two tabs.
                if(isMenu) {
                    showBottomPanel();
                }else{
                    hideBottomPanel();
                }
                break;
            }

        }
    }

    /**
     * 点击灰色遮罩，mode切换
     */
    public void dummyClicked() {
        // Each listed phase calls downgradeState; other states only lose the dim background.
        dummyBgSetVisibility(View.INVISIBLE);
        switch (mPresenterImpl.getOrderState()) {
            case PHASE_FASTPAY_NO_SELECTED:
            case PHASE_FASTPAY:
                mPresenterImpl.downgradeState();
                break;
            case PHASE_FASTPAY_CONFIRM:
                mPresenterImpl.downgradeState();
                break;
            case PHASE_NO_SPT_PAY:
                mPresenterImpl.downgradeState();
                break;
            case PHASE_NO_SPT_PAY_CONFIRM:
                mPresenterImpl.downgradeState();
                break;
            default:
                break;
        }
    }


    /**
     * 显示淡色遮罩
     *
     * @param visibility
     */
    @Override
    public void dummyBgSetVisibility(int visibility) {
        // Acts only while the activity is active and only on a real change, so a repeated call
        // does not restart the fade.
        if(isActive() && dummyBg != null) {
            if (visibility == View.VISIBLE) {
                if (dummyBg.getVisibility() != View.VISIBLE)
                    AnimateEffectUtil.excuteAlphaShowAnim(dummyBg);
            } else {
                if (dummyBg.getVisibility() == View.VISIBLE)
                    AnimateEffectUtil.excuteAlphaHideAnim(dummyBg);
            }
        }
    }

    /**
     *  从底升起动画
     *  @param bottomPanel
     *  @param  duration
     */
    private void excuteUpShowAnimation(View bottomPanel, long duration) {

        // Cancels a running hide so the two animators never both move translationY.
        if(hideAnimator != null){
            hideAnimator.cancel();
            hideAnimator = null;
        }
        if(null != bottomPanel) {
            // Starts a new show only while the field is null; excuteHideDownAnimation clears it.
            if(showAnimator == null) {
                // Starts from the current offset, so an interrupted hide turns back toward 0
                // without a jump.
                showAnimator = ObjectAnimator.ofFloat(bottomPanel, "translationY",  ViewHelper.getTranslationY(bottomPanel), 0);
                showAnimator.setDuration(duration);
                showAnimator.addListener(new ShowAnimListener(this,bottomPanel));
                showAnimator.start();
            }
        }
    }


    //落到低部动画
    private void excuteHideDownAnimation(View bottomPanel,long duration){
        if(showAnimator != null){
            showAnimator.cancel();
            showAnimator = null;
        }
        if(null != bottomPanel) {
            if(hideAnimator == null) {
                // Moves to bottomHeight from wherever the bar is, for example partway up after a
                // cancelled show.
                hideAnimator = ObjectAnimator.ofFloat(bottomPanel, "translationY", ViewHelper.getTranslationY(bottomPanel), bottomHeight);
                hideAnimator.setDuration(duration);
                hideAnimator.addListener(new HideAnimListener(this,bottomPanel));
                hideAnimator.start();
            }
        }

    }

    /**
     * Handles the channel-tab reply. The pager is built on success and on failure alike; on
     * failure tabsItems keeps its previous value, which is null on the first reply, leaving only
     * the default tabs.
     */
    @Override
    public void onFinish(BaseResponse response) {
        if(isActive()){
            // Other task types are ignored.
            switch (response.taskType) {
                case 111:
                    mRootView.getHintView().hide();
                    if(response.result == Results.Success){
                        tabsItems = ((ShopChannelTabResponse)response.content).channelShopItems;
                        refreshViewPager();
                    }else{
                        refreshViewPager();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Creates pages from allFragmentList, and every page receives the intent extras as its
     * arguments.
     */
    private class TabsAdapter extends FragmentStatePagerAdapter {

        public TabsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override public Fragment getItem(int position) {
            Fragment fragment = null;
            Bundle argument = getIntent().getExtras();
            // Ad tabs also get their channel URL under "serve_url".
            if(allFragmentList.get(position) == ShopAdFragment.class){
                fragment = new ShopAdFragment();
                // The position doubles as the tabsItems index, which holds because ad tabs are
                // placed before the default tabs.
                if(tabsItems != null && tabsItems.get(position) != null) {
                    argument.putString("serve_url", tabsItems.get(position).channelUrl);
                }
            }else if(allFragmentList.get(position) == MenuFragment.class){
                fragment = new MenuFragment();
            }else if(allFragmentList.get(position) == EvaluateFragment.class){
                fragment = new EvaluateFragment();
            }else if(allFragmentList.get(position) == ShopDetailFrag.class){
                fragment = new ShopDetailFrag();
            }
            // Every class that initTabsData and onCreate put in allFragmentList has a branch
            // above, so fragment is set for each entry.
            fragment.setArguments(argument);
            return fragment;
        }

        @Override public int getCount() {
            return allFragmentList.size();
        }
        /**
         * Left empty, so the base class's primary-item handling (menu visibility and the
         * user-visible hint) does not run.
         */
        @Override
        public void setPrimaryItem(final ViewGroup container, final int position, final Object object)
        {
        }
        /**
         * Left empty, so the base class does not remove pages or save their state when they leave
         * the offscreen window.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        /**
         * Reads allTitles, which initTabsData keeps index-aligned with allFragmentList.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return allTitles.get(position);
        }
    }

    /**
     * Resets to page 0, then picks the first channel whose firstTitleID equals chosenFirstId. With
     * no channels, or an id of 0 or less, page 0 stays selected. The channel index is the pager
     * index because ad tabs come first.
     */
    public void findSelectedItemByFirstId() {
        mSelectedPosition = 0;
        if(!CollectionUtil.isNotEmpty(tabsItems)||chosenFirstId<=0){
            return;
        }
        for (int index = 0; index < tabsItems.size(); index++) {
            if (chosenFirstId == tabsItems.get(index).firstTitleID) {
                mSelectedPosition = index;
                break;
            }
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Cleared so that later EventBus callbacks see null and skip the request.
        mPresenterImpl = null;
    }

    /**
     * Returns the page index set by refreshViewPager or setPagerPostionToMenu.
     */
    public int getmSelectedPosition() {
        return mSelectedPosition;
    }

    /**
     * 由EventBus调用，收到事件后重新请求菜品数据
     *
     * @param event
     */
    public void onEventMainThread(final RefreshDishesEvent event) {
        // greenrobot EventBus calls onEventMainThread methods on the main thread. The call is
        // skipped once onDestroy has cleared the presenter.
        if (mPresenterImpl != null)
            mPresenterImpl.requestSellOffDishes();
    }
}
