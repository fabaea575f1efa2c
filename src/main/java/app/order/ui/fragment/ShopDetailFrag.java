/*
 * Shows one restaurant's details and its coupon list. onCreate reads restaurantId from the
 * arguments, onActivityCreated posts detail request 25, and OnFinished routes each reply by task
 * type. A successful 25 reply is kept in shopDetail, rendered into the list header by renderShop,
 * and drives the favourite icon; 48 is the favourite toggle reply and 72 the report reply. Header
 * clicks open the map, dialer, report dialog or share dialog, each only once the data it needs is
 * present. A UuidHolder event reloads the details.
 */
package app.order.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nineoldandroids.animation.ValueAnimator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import va.dish.mesage.VAClientShopReportRequest;
import va.dish.mesage.VAClientShopReportResponse;
import va.dish.mesage.VARestaurantRequest;
import va.dish.mesage.VARestaurantResponse;
import va.dish.mesage.VAUserSetFavoriteShopRequest;
import va.dish.mesage.VAUserSetFavoriteShopResponse;
import va.dish.procimg.OrderPaymentCouponDetail;
import va.dish.procimg.VAIndexList;
import va.dish.sys.MsgState;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;
import va.dish.utility.DensityUtil;
import va.dish.utility.VADataFormat;
import va.dish.utility.http.VAResponseListener;
import va.dish.utility.http.VolleyHttpClient;
import app.order.adapters.BaseListAdapter;
import app.order.base.activity.BaseActivity;
import app.order.ui.NavigationActivity;
import app.order.ui.uikit.ToastUtil;
import va.order.event.UuidHolder;
import va.order.ui.popup.ItemPopupMenu;
import va.order.ui.dialog.BottomListDialog;
import va.order.ui.dialog.LoginLauncher;
import va.order.sys.base.WeChatShareHelper;
import va.order.util.AppLogger;
import va.order.util.CollectionUtil;
import va.order.util.ImageSizeResolver;
import va.order.util.LoggerHolder;
import va.order.util.ViewUtil;

/**
 * 餐厅详情
 * <p/>
 * 收藏失败时提示，并按当前收藏状态恢复图标。
 */
public class ShopDetailFrag extends BaseFragment implements View.OnClickListener, VAResponseListener {

    private View headerView;//头部布局
    private ListView listView;//滚动widget

    private View callView; //打电话
    private TextView telView;//固话
    private View locationView;//位置
    private TextView nameView;//商家名称
    private TextView addressView;//商家地址
    private TextView openTimeView;//营业时间
    private ImageView companyImage;//OrderPublicityImage 图片展示
    private LinearLayout levelContainer;//商家等级容器
    private TextView reportView;//举报
    private TextView shareView;//分享链接

    private int restaurantId;//餐厅Id

    /**
     * Page number sent with the detail request; it stays 1 within this class.
     */
    private int pageIndex = 1;
    /**
     * Guards requestShopDetail; the task 25 handler resets it to false after each reply.
     */
    private boolean loading = false;
    private boolean flag = false;
    List<OrderPaymentCouponDetail> couponDetails;//优惠券模块
    private BaseListAdapter<OrderPaymentCouponDetail> couponAdapter;
    private int count;
    /**
     * Copied from the reply's isMore flag.
     */
    private boolean hasMore;//更多加载
    private DisplayImageOptions imageOptions;
    private VAIndexList indexList;//餐厅信息
    private int shopLevel;

    //独立收藏动画
    public ValueAnimator favoriteAnimator;
    //独立收藏红心
    ImageView favoriteButton;
    private ItemPopupMenu sharedPanel;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            restaurantId = arguments.getInt("restaurantId");
            if (restaurantId > 0) {
                // Cached restaurant from the application, looked up only for a positive ID.
                indexList = VAAppAplication.getRestaurant(restaurantId);
            }

            AppLogger.logWarn("shopid" + "  ---------------------" + restaurantId);
        }
    }


    @Override
    public int getLayoutResource() {
        return R.layout.fragment_shopdetail;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint())
            LoggerHolder.logWarn("    -----------------------------------------  ");
    }

    @Override
    public void initView(LayoutInflater inflater) {
        // The action bar is hidden; the shop information lives in the list header, and the coupons
        // form the list rows.
        mContentView.hideActionBar();
        listView = (ListView) findView(R.id.listview);
        headerView = inflater.inflate(R.layout.header_shopdetail, listView, false);
        listView.addHeaderView(headerView);
        // The favourite button comes from the fragment layout, not from headerView, so it is bound
        // here rather than in bindViews.
        favoriteButton = (ImageView) findViewById(R.id.btn_right_2);
        favoriteButton.setOnClickListener(this);
        bindViews();

    }


    private void bindViews() {
        callView = headerView.findViewById(R.id.call);
        callView.setOnClickListener(this);
        telView = (TextView) headerView.findViewById(R.id.tel);
        locationView = headerView.findViewById(R.id.shop_location);
        locationView.setOnClickListener(this);
        nameView = (TextView) headerView.findViewById(R.id.shop_Name);
        addressView = (TextView) headerView.findViewById(R.id.address);
        openTimeView = (TextView) headerView.findViewById(R.id.open_time);
        companyImage = (ImageView) headerView.findViewById(R.id.company_detail_iv);
        levelContainer = (LinearLayout) headerView.findViewById(R.id.shop_level_container);
        reportView = (TextView) headerView.findViewById(R.id.report_tv);
        reportView.setOnClickListener(this);
        shareView = (TextView) headerView.findViewById(R.id.tv_shop_share);
        shareView.setOnClickListener(this);
    }

    /**
     * Requests page pageIndex, 10 items per page, for restaurantId as task 25 and shows the
     * loading hint. Nothing is sent while loading is true.
     */
    private void requestShopDetail() {
        if (!loading) {
            VARestaurantRequest request = new VARestaurantRequest();
            request.setShopId(restaurantId);
            request.setPageIndex(pageIndex);
            request.setPageSize(10);
            VolleyHttpClient.httpPost(25, request, VARestaurantResponse.class, this);
            mHintView.showLoading();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        requestShopDetail();
    }

    /**
     * Latest successful detail reply. It is null until the first reply arrives, which is why the
     * click handlers and isFavorite check it.
     */
    private VARestaurantResponse shopDetail;

    @Override
    public void OnFinished(final MsgState msg) {
        // Drops replies that arrive after the fragment has lost its context, before any view is
        // touched.
        if (!isContextEnable()) {
            return;
        }
        hideProgressBar();
        switch (msg.mTaskType) {
            case 25:
                // A result of 1 counts as success for every task type handled here.
                if (msg.mResult == 1) {
                    shopDetail = (VARestaurantResponse) msg.mData;
                    if (shopDetail != null) {
                        hasMore = shopDetail.isMore;
                        renderShop();
                        // 收藏图标显示
                        setFavoriteIcon(isFavorite());
                    }
                } else {
                    ToastUtil.showToast(getActivity(),
                            "网络故障，请稍后重试！");
                }
                loading = false;
                break;

            case 48:// 收藏与取消
                if (msg.mResult == 1) {
                    VAAppAplication.isFavOperator = true;
                    if (shopDetail != null) {
                        // The local flag is flipped only after the server accepts the change, so
                        // the icon follows the confirmed state.
                        shopDetail.isFavorites = shopDetail.isFavorites ? false : true;
                    }
                    // 刷新收藏图标
                    setFavoriteIcon(isFavorite());
                } else {
                    ToastUtil.showToast(getActivity(), "收藏失败!");
                    // 恢复收藏图标
                    setFavoriteIcon(isFavorite());
                }
                break;
            // The report reply only produces a toast; no state changes.
            case 72:
                if (msg.mResult == 1) {
                    ToastUtil.showToast(getActivity(), "举报成功,感谢亲对乐享的支持，么么哒～");

                } else {
                    ToastUtil.showToast(getActivity(), "举报失败");
                }

                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_right_2:
                if (VAAppAplication.isLogin()) {
                  // Both calls read isFavorite() before any reply, so both target the opposite of
                  // the confirmed state. Before the details load, this is false, and a tap
                  // requests favouriting. A user who is not logged in is sent to login with the
                  // Shop status instead.
                  animateFavorite(!isFavorite());
                  setFavorite(!isFavorite(),restaurantId);
                } else {
                    LoginLauncher.startLoginWithStatus(mActivity, LoginLauncher.LoginStatus.Shop);
                }
                break;
            // 跳转到地图页面
            case R.id.shop_location:
                // Navigation needs a non-blank address; the coordinates and name are passed as
                // extras alongside it.
                if (shopDetail != null && shopDetail.shopAddress != null && !TextUtils.isEmpty(shopDetail.shopAddress.trim())) {
                    Intent intent = new Intent(getActivity(), NavigationActivity.class);
                    intent.putExtra("target_address", shopDetail.shopAddress);
                    intent.putExtra("latitude", shopDetail.latitude);
                    intent.putExtra("longtitude", shopDetail.longitude);
                    intent.putExtra("restaurantId", shopDetail.shopName);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
                }
                break;
            case R.id.call:
                if (shopDetail != null && shopDetail.shopTelephone != null) {
                    if (!TextUtils.isEmpty(shopDetail.shopTelephone.trim())) {
                        ((BaseActivity) getActivity()).umengEvent(getActivity().getApplicationContext(), "select_event", "select_phone_p");
                        // ACTION_DIAL opens the dialer with the number filled in rather than
                        // placing the call; a blank number does nothing.
                        startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + shopDetail.shopTelephone)));
                    }
                }
                break;
            case R.id.report_tv:
                showReportDialog();
                break;
            case R.id.tv_shop_share:
                // Sharing needs loaded details, which are handed to the share dialog.
                if(shopDetail!=null){
                    umengEvent(getApplicationContext(), "select_event", "select_storeshare_p");
                    WeChatShareHelper.getInstance(getApplicationContext()).showResponseShareDialog(shopDetail,mActivity);
                }
                break;
        }
    }


    /**
     * 填充餐厅信息
     */
    private void renderShop() {
        // Coupon list from the reply. When it is empty, the coupon section top_lin is hidden, and
        // null is replaced by an empty list so the adapter always gets a list.
        couponDetails = shopDetail.couponDetails;
        LoggerHolder.logWarn((couponDetails == null ? 0 : couponDetails.size())+"");
        // 没有优惠券时隐藏优惠券模块
        if (!CollectionUtil.isNotEmpty(couponDetails)) {
            headerView.findViewById(R.id.top_lin).setVisibility(View.GONE);
            if (couponDetails == null) {
                couponDetails = new ArrayList<>();
            }
        }

        shopLevel = shopDetail.shopLevel;

        // 显示等级
        showLevel(shopLevel);
        if (shopDetail.currectDiscount < 1) {
            String vouchersText = VADataFormat.formatDiscount(shopDetail.currectDiscount * 10) + "折点菜";
            SpannableStringBuilder builder = new SpannableStringBuilder(vouchersText);
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(22, true);
            builder.setSpan(absoluteSizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(shopDetail.publicityPhotoPath)) {
            // The image URL is the photo path with the size suffix for 19 from ImageSizeResolver
            // appended; nothing is loaded when the path is empty.
            ImageLoader.getInstance().displayImage(shopDetail.publicityPhotoPath+ ImageSizeResolver.getImageSizeValue(19) , companyImage, imageOptions);
        }
        nameView.setText(shopDetail.shopName);
        addressView.setText(shopDetail.shopAddress);
        telView.setText(shopDetail.shopTelephone);

        // The address and phone rows are hidden when their values are empty, so their click
        // handlers can only be reached through visible rows.
        if (TextUtils.isEmpty(shopDetail.shopAddress)) {
            locationView.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(shopDetail.shopTelephone)) {
            callView.setVisibility(View.GONE);
        }
        isFavorite = shopDetail.isFavorites;

        // 设置营业时间
        if (TextUtils.isEmpty(shopDetail.openTimes)) {
            // Hides the whole opening-hours row when no hours are given.
            headerView.findViewById(R.id.open_time_layout).setVisibility(View.GONE);
        } else {
            openTimeView.setText(shopDetail.openTimes);
        }
        // A new adapter is built on every render and replaces the previous one.
        couponAdapter = new CouponAdapter(this,mActivity, couponDetails, R.layout.item_shopdetail);
        listView.setAdapter(couponAdapter);
    }

    /**
     * Copy of shopDetail.isFavorites taken in renderShop; the isFavorite() method reads shopDetail
     * directly instead.
     */
    private boolean isFavorite;

    /**
     * 显示商家等级图标
     *
     * @param level 商家等级
     */
    public void showLevel(int level) {
        // Maps the level to an icon tier and count. Level 0 shows one tier-0 icon, and 1 to 5 show
        // that many tier-0 icons. Levels 6 to 35 show level/6 tier-1 icons (14 gives 2), and 36 or
        // more show level/36 tier-2 icons (80 gives 2). Integer division drops the remainder, and
        // a negative level falls into the second range and shows no icons.
        int img = 0;
        if (level == 0) {
            img = 0;
            level = 1;
        } else if (level < 6) {
            img = 0;
        } else if (level < 36) {
            img = 1;
            level = level / 6;
        } else {
            img = 2;
            level = level / 36;
        }

        // Clears the previous icons so a repeated render does not append to them.
        levelContainer.removeAllViews();
        for (int i = 0; i < level; i++) {
            ImageView imageView = new ImageView(getActivity());
            // Each icon is a DIMEN_30PX square with a 3 dp right margin.
            int height = getResources().getDimensionPixelOffset(R.dimen.DIMEN_30PX);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(height, height);
            switch (img) {
                case 0:
                    imageView.setImageResource(R.drawable.diamond_0_big);
                    break;
                case 1:
                    imageView.setImageResource(R.drawable.diamond_1_big);
                    break;
                case 2:
                    imageView.setImageResource(R.drawable.diamond_2_big);
                    break;
            }
            params.setMargins(0, 0, DensityUtil.dip2px(getActivity(), 3.0F), 0);
            levelContainer.addView(imageView, params);
        }
    }


    private void showReportDialog() {

        // Shows the shop_report string array as a bottom list with an empty title;
        // ShopDetailDialogListener handles the selection.
        new BottomListDialog(getActivity(), "", getResources().getStringArray(R.array.shop_report), new ShopDetailDialogListener(this)).show();
        AppLogger.logError("举报");
    }

    /**
     * 举报
     *
     * @param type 举报类型
     */
    void reportShop(int type) {

        // Sends the chosen report type for this restaurant as task 72; OnFinished shows the
        // outcome.
        VAClientShopReportRequest request = new VAClientShopReportRequest();
        request.shopId = restaurantId;
        request.reportValue = type;
        VolleyHttpClient.httpPost(72, request, VAClientShopReportResponse.class, this);
    }

    private void setFavorite(boolean isFavorite,int shopId) {
        // Asks the server to set the favourite state as task 48; local state changes only in the
        // reply handler.
        VAUserSetFavoriteShopRequest request = new VAUserSetFavoriteShopRequest();
        request.setFavorite(isFavorite);
        request.setShopId(shopId);
        VolleyHttpClient.httpPost(48, request, VAUserSetFavoriteShopResponse.class, this);
    }


    // 收藏动画
    private void animateFavorite(boolean isfavorite) {
        // Cancels a running favourite animation so two animations do not drive the button at once.
        if (favoriteAnimator != null && favoriteAnimator.isRunning()) {
            favoriteAnimator.cancel();
        }
        if (isfavorite) {
            // Scales from 1.0 to 1.2 over 150 ms; this animator is kept in favoriteAnimator.
            favoriteAnimator = ValueAnimator.ofFloat(new float[]{1.0F, 1.2F});
            favoriteAnimator.addUpdateListener(new ShopDetailValueAnimatorListener(this));
            favoriteAnimator.addListener(new ShopDetailAnimatorEndListener(this));
            favoriteAnimator.setDuration(150L);
            favoriteAnimator.start();
        } else {
            // The un-favourite animator is held only in a local variable, so the cancel above
            // cannot reach it.
            ValueAnimator animator = ValueAnimator.ofFloat(new float[]{1.0F, 1.2F});
            animator.addUpdateListener(new ShopDetailValueAnimatorListener2(this));
            animator.addListener(new ShopDetailAnimatorEndListener2(this, animator));
            animator.setDuration(150L);
            animator.start();
        }
    }

    // 设置收藏图标
    private void setFavoriteIcon(boolean isFavorite) {
        if (isFavorite) {
            ViewUtil.setDrawable(favoriteButton, getResources().getDrawable(R.drawable.follow_choose));
        } else {
            ViewUtil.setDrawable(favoriteButton, getResources().getDrawable(R.drawable.follow_choose_1));
        }
    }

    /**
     * 是否已收藏
     *
     * @return 已收藏返回 true
     */
    private boolean isFavorite() {
        // Returns false until the details have loaded.
        return shopDetail != null ? shopDetail.isFavorites : false;
    }

    //通用餐厅收藏
    public void onEventMainThread(UuidHolder uuidHolder) {
        // Reloads the details, including the favourite state, when the event arrives.
        requestShopDetail();
    }
}
