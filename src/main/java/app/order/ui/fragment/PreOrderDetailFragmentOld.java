/*
 * Shows the detail page of one pre-order as a ListView of ordered dishes. Header views around the
 * dishes carry the order status, the rating form or the posted rating, and the order time. Footer
 * views carry extra charges, price totals, payment modes, the invoice and the refund entry. The
 * order comes in as a fragment argument or is fetched by its UUID, and every server call goes out
 * through VolleyHttpClient with a numeric task type and comes back through OnFinished, which
 * updates the shared preorderDetail before redrawing. refreshPageState redraws the whole page, and
 * refreshDishList rebuilds headers, footers and adapter data beneath it. Dish likes are gathered
 * locally and sent in onStop, which also broadcasts the order state over EventBus.
 */
package app.order.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import va.dish.mesage.ClientRechargePaymentOrderResponse;
import va.dish.mesage.SundryInfoResponse;
import va.dish.mesage.VAClientDishPraiseRequest;
import va.dish.mesage.VAClientDishPraiseResponse;
import va.dish.mesage.VAClientEvalutPreorderRequest;
import va.dish.mesage.VAClientEvalutPreorderResponse;
import va.dish.mesage.VAClientFillPostRequest;
import va.dish.mesage.VAClientFillPostResponse;
import va.dish.mesage.VAClientLotteryRequest;
import va.dish.mesage.VAClientLotteryResponse;
import va.dish.mesage.VAClientPreOrderQueryRequest;
import va.dish.mesage.VAClientPreOrderQueryResponse;
import va.dish.mesage.VAClientQueryPreorderEvalutionInfoRequest;
import va.dish.mesage.VAClientQueryPreorderEvalutionInfoResponse;
import va.dish.procimg.OrderDishOtherInfo;
import va.dish.procimg.OrderPayMode;
import va.dish.procimg.VADishIngredients;
import va.dish.procimg.VAMenuPreorder;
import va.dish.procimg.VAPreorderDetail;
import va.dish.sys.MsgState;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;
import va.dish.sys.VAAppManager;
import va.dish.utility.DensityUtil;
import va.dish.utility.JsonParse;
import va.dish.utility.UmengEventUtil;
import va.dish.utility.VADataFormat;
import va.dish.utility.http.VAResponseListener;
import va.dish.utility.http.VolleyHttpClient;
import va.order.event.CountedFlag;
import va.order.event.SignalZeta;
import va.order.util.CollectionUtil;
import va.order.util.ImageSizeResolver;
import va.order.util.ViewUtil;
import app.order.ui.AwardShowActivity;
import app.order.ui.FoodDiariesActivity;
import app.order.ui.InvoicedActivity;
import app.order.ui.OrderDetailCouponSharedActivity;
import app.order.ui.PreOrderDetailActivityNew;
import app.order.ui.RefundActivity;
import app.order.ui.ShopActivity;
import app.order.ui.uikit.ToastUtil;
import va.order.ui.dialog.DircectPayDialogFragment;

/**订单详情*/
public class PreOrderDetailFragmentOld extends BaseFragment implements View.OnClickListener, View.OnTouchListener,
        VAResponseListener, DircectPayDialogFragment.PayAmountListener {

    /**
     * Dishes are the adapter rows; every header and footer view is added to this same list around
     * them.
     */
    private ListView listView = null;
    RelativeLayout bottomLayout;
    /**
     * Read from the intent extras, overwritten by preorderDetail.preorderId when the order arrives
     * as an argument, and again by a payment response (task 54). Evaluation, lottery, refund and
     * edit requests all send this value.
     */
    private long preorderId;
    /**
     * UUID used to load the order (task 9) and to request a price top-up (task 105); openRefund
     * fills it from preorderDetail.orderId when it is still null.
     */
    private UUID orderId;
    private int restaurantId;
    /**
     * Multiplier copied from preorderDetail.currentDiscount in refreshDishList and read by the
     * adapter for dishes marked VIP-discountable; 1 means no discount, so a unit price of 20 at
     * 0.9 gives 18.
     */
    private double discountRate = 1;
    private View topHeaderView;
    private View commentingHeaderView; // 评论中header
    private View commentedHeaderView; // 已经评论header
    /**
     * Inner layout of the commented header. It is shrunk to 1x1 dp while the rating form is shown
     * and expanded to full width after a successful submit, so the header already sits in the list
     * when it is needed.
     */
    private View commentedHeaderLayout; // 已经评论header, 内嵌layout

    /**
     * Besides the order time, this header also holds the direct-pay price rows that fillPayFooter
     * writes into.
     */
    private View timeHeaderView; // 时间显示View
    private View payFooterView; // 支付列表 和 合计
    private View sundryFooterView; // 其他杂费信息
    private TextView shareButton; // 提交评论按钮
    private TextView bottomRightButton;
    private ImageView goodIcon; // 好评图标
    private ImageView normalIcon; // 中评图标
    private ImageView badIcon; // 差评图标
    private TextView goodText; // 好评文案
    private TextView normalText; // 中评文案
    private TextView badText; // 差评文案
    private ImageView shopDetailButton; // 商家资料
    private ImageView copyButton; // 复制或修改
    private ImageView couponSharedButton; // 优惠券
    private TextView fillPostText; // 补差价
    private TextView invoiceText;

    /**
     * One list instance shared with DishListAdapter. refreshDishList clears and refills it in
     * place, so the adapter sees the new rows after notifyDataSetChanged. The same list is sent as
     * "dishList" when editing or copying the order.
     */
    protected List<VAMenuPreorder> preorders;
    DishListAdapter adapter;
    TextView inputLimitText; // 评论限制
    private ImageView orderStateIcon;
    /**
     * The order model every fill method reads. It is replaced by a task 9 response and changed in
     * place after a successful rating or a lottery result.
     */
    VAPreorderDetail preorderDetail = null;
    private VAClientQueryPreorderEvalutionInfoResponse evaluationInfo;
    /**
     * Makes queryEvaluationInfo send its request at most once per fragment instance.
     */
    private boolean evaluationQueried = false;
    /**
     * Rating code: 8 is good, 7 normal and 6 bad, as mapped in onTouch and fillCommentedHeader. It
     * starts at 8, which matches the good icon that fillCommentingHeader animates first.
     */
    private int selectedRating = 8; // 用户评价
    /**
     * Set to the rating label on every touch of a rating icon, then replaced by the trimmed edit
     * text when the submit button is clicked.
     */
    private String commentText = ""; // 评论内容
    EditText commentEdit; // 评论编辑框
    /**
     * Set by the submit click and cleared by fillCommentedHeader, so the locally typed comment is
     * shown once, before the server copy in preorderDetail.evaluationContent takes over.
     */
    private boolean commentSubmitted = false;
    private boolean fromMenu;
    AnimationDrawable ratingAnimation = null;
    private final boolean initialRefresh = false;

    ImageView firstPayGuide;
    /**
     * Set when the page is opened with a "fromMenu" extra or after a successful payment (task 54).
     * While set, refreshPageState schedules the coupon-share screen. Opening coupon share or food
     * diaries clears it.
     */
    private boolean payGuideNeeded = false;
    /**
     * Set when a 1305 result comes back, so refreshPageState stops scheduling the coupon-share
     * screen.
     */
    private boolean guideShown = false;
    private final ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions imageOptions; // 定义了图片加载的参数
    /**
     * Default pixel values; initViews overwrites both with 4 dp and 6 dp converted to pixels for
     * the device density.
     */
    private int spacingSmall = 8;
    private int spacingLarge = 12;
    /**
     * Comment length limit enforced by CommentTextWatcher; the counter turns red once 50 (200 / 4)
     * or fewer characters remain.
     */
    private static final int MAX_COMMENT_LENGTH = 200;

    /**
     * Ids of dishes liked on this page, kept free of duplicates by the contains check in the like
     * handler and sent in one request from onStop.
     */
    List<Long> praiseDishIds = null;
    private ProgressBar progressBar = null;
    private final ArrayList<VAPreorderDetail> detailList = new ArrayList<>();
    private boolean stateFlag = false;

    /**
     * progressBar is assigned in initViews, so neither spinner method may run before it;
     * queryEvaluationInfo calls showSpinner only after that assignment.
     */
    public void showSpinner() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideSpinner() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_preorder_detail;
    }

    @Override
    public void initView(LayoutInflater mInflater) {
    }

    /**
     * Intent extras are read before initViews, so orderId and preorderId are set by the time
     * initViews decides whether to fetch the order and whether to query its evaluation.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        readIntentExtras();
        initViews();
    }

    /**
     * orderId is read only when the "preorderId" key is present. The mere presence of a "fromMenu"
     * key turns on the pay guide and bumps the host's pay-success count, even when the stored
     * boolean is false.
     */
    private void readIntentExtras() {
        Intent intent = mActivity.getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null && bundle.containsKey("preorderId")) {
            preorderId = bundle.getLong("preorderId");
            orderId = (UUID) bundle.getSerializable("orderId");
        }
        if (bundle != null && bundle.containsKey("fromMenu")) {
            payGuideNeeded = true;
            mActivity.savePaySuccessCount();
            fromMenu = bundle.getBoolean("fromMenu");
        }
    }

    private void closePage() {
        finish();
    }

    /**
     * Binds the bottom bar and list and sets up image options. It then either draws the order
     * passed as the "VAPreorderDetail" argument or, without one, fetches it by orderId and draws
     * it later in OnFinished.
     */
    private void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.progressBar_order_detail);
        listView = (ListView) findViewById(R.id.lv_preorder_list);
        bottomRightButton = (TextView) findViewById(R.id.textView_bottom_right);
        bottomRightButton.setOnClickListener(this);
        shopDetailButton = (ImageView) findViewById(R.id.imageView_bottom_shop_detail);
        shopDetailButton.setOnClickListener(this);
        copyButton = (ImageView) findViewById(R.id.imageView_bottom_copy);
        copyButton.setOnClickListener(this);
        couponSharedButton = (ImageView) findViewById(R.id.imageView_bottom_coupon_shared);
        couponSharedButton.setOnClickListener(this);
        // Converts 4 dp and 6 dp to pixels; on a density of 2.0 these become 8 and 12, the same as
        // the field defaults.
        spacingSmall = DensityUtil.dip2px(getApplicationContext(), 4);
        spacingLarge = DensityUtil.dip2px(getApplicationContext(), 6);

        // 设置图片加载中显示的图片
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.order_listshop_default_icon)
                // 设置图片Uri为空或是错误的时候显示的图片
                .showImageForEmptyUri(R.drawable.order_listshop_default_icon)
                // 设置图片加载或解码过程中发生错误显示的图片
                .showImageOnFail(R.drawable.order_listshop_default_icon)
                // 设置下载的图片是否缓存在内存中
                .cacheInMemory(true)
                // 设置下载的图片是否缓存在SD卡中
                .cacheOnDisk(true)
                // 设置是否考虑JPEG图像EXIF参数（旋转，翻转）
                .considerExifParams(false)
                // 设置图片的解码类型
                .bitmapConfig(Bitmap.Config.RGB_565)
                // 设置图片的显示方式
                .displayer(new SimpleBitmapDisplayer()).build();// 构建完成

        // Must exist before the adapter binds rows, because each row's like handler adds to this
        // list.
        praiseDishIds = new ArrayList<Long>();
        firstPayGuide = (ImageView) findViewById(R.id.first_pay_guid);
        bottomLayout = (RelativeLayout) findViewById(R.id.layout_order_detail_bottom);
        firstPayGuide.setOnClickListener(new ToggleClickListener());

        // getArguments() must be non-null here; a missing "VAPreorderDetail" entry only leads to
        // the network path below.
        preorderDetail = (VAPreorderDetail) getArguments().get("VAPreorderDetail");
        if (preorderDetail != null) {
            preorderId = preorderDetail.preorderId;
        }

        // With no argument the order is fetched by UUID; loadOrder sends nothing when orderId is
        // null, and the page then stays empty.
        if (preorderDetail == null) {
            loadOrder(orderId);
        } else {

            if (preorderDetail.userAwardInfo != null) {
                // An award type of -1 on a paid order (isUsed 1) triggers a lottery draw; the
                // result arrives as task 87 in OnFinished.
                if (preorderDetail.userAwardInfo.awardType == -1 && preorderDetail.isUsed == 1) {
                    requestLottery();

                }
            }
            refreshPageState();

        }

        // Only a positive id is queried. When the order is fetched by UUID, this relies on the id
        // taken from the intent extras.
        if (preorderId > 0) {
            queryEvaluationInfo(preorderId);
        }

    }

    /**
     * Posts task 9; OnFinished handles the reply, retrying up to three times on failure.
     */
    public void loadOrder(UUID oId) {
        if (oId != null) {
            VAClientPreOrderQueryRequest request = new VAClientPreOrderQueryRequest();
            request.orderId = oId;
            VolleyHttpClient.httpPost(9, request,
                    VAClientPreOrderQueryResponse.class, this);
        }
    }

    /**
     * A lottery result sets lotteryPending while AwardShowActivity is open, so the page is redrawn
     * with the updated award and dish data when the user comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (lotteryPending) {
            // 抽奖结果返回后刷新页面
            lotteryPending = false;
            refreshPageState();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Sends the liked dish ids as task 73. A zero preorder id sends nothing. OnFinished has no
     * case for task 73, so the reply goes to its default branch.
     */
    public void praiseDishes(long preOrderId, List<Long> dishIdList) {
        if (preOrderId == 0 || dishIdList.size() < 0) {
            return;
        }
        VAClientDishPraiseRequest request = new VAClientDishPraiseRequest();
        request.setPreOrderId(preOrderId);
        request.setDishIdList(dishIdList);
        VolleyHttpClient.httpPost(73, request,
                VAClientDishPraiseResponse.class, this);
    }

    /**
     * Posts task 30 once per instance; a successful reply is stored in evaluationInfo by
     * OnFinished.
     */
    private void queryEvaluationInfo(long preOrderId) {
        if (!evaluationQueried) {
            evaluationQueried = true;
            VAClientQueryPreorderEvalutionInfoRequest request = new VAClientQueryPreorderEvalutionInfoRequest();
            request.preorderId = preOrderId;
            VolleyHttpClient.httpPost(30, request,
                    VAClientQueryPreorderEvalutionInfoResponse.class, this);
            showSpinner();
        }
    }

    /**
     * Sends the current rating code and comment as task 31. On success OnFinished swaps the rating
     * form for the posted-rating header.
     */
    private void submitEvaluation() {
        VAClientEvalutPreorderRequest request = new VAClientEvalutPreorderRequest();
        request.preorderId = preorderId;
        request.value = selectedRating;
        request.evaluationContent = commentText;
        VolleyHttpClient.httpPost(31, request,
                VAClientEvalutPreorderResponse.class, this);
        showSpinner();
    }

    /**
     * Set by refreshFooters on the first build and refreshed by fillSundryFooter; later
     * refreshFooters passes test this cached value before refilling.
     */
    private List<SundryInfoResponse> sundryList; // 杂费列表

    /**
     * Parses orderInJson into dish rows and copies each dish's image URL and like data from
     * orderDishOtherList by dish id. It then rebuilds headers and footers and refills the shared
     * preorders list. Nothing happens while preorderDetail is null.
     */
    private void refreshDishList() {
        List<VAMenuPreorder> list = null;
        if (preorders == null) {
            preorders = new ArrayList<VAMenuPreorder>();
        }
        // Cleared, not replaced, because the adapter holds this exact list.
        preorders.clear();

        if (preorderDetail != null) {
            if (preorderDetail.orderInJson != null && !TextUtils.isEmpty(preorderDetail.orderInJson)) {
                list = JsonParse.getInstance().orderInJsonParse(preorderDetail.getOrderInJson());
                List<OrderDishOtherInfo> otherInfos = preorderDetail.getOrderDishOtherList();
                if (otherInfos != null && otherInfos.size() > 0) {
                    for (int i = 0; i < otherInfos.size(); i++) {
                        // Each other-info entry is checked against every parsed dish. When two
                        // dish rows share a dish id, both receive the same image and like data.
                        for (int j = 0; j < list.size(); j++) {
                            if (list.get(j).mDishId == otherInfos.get(i).dishId.longValue()) {
                                list.get(j).orderDishImageUrl = otherInfos.get(i).orderDishImageUrl;
                                list.get(j).orderDishPariseNum = otherInfos.get(i).orderDishPraiseNum;
                                list.get(j).orderDishIsPraise = otherInfos.get(i).orderDishIsPraise;
                            }
                        }
                    }
                }
            }

            discountRate = preorderDetail.currentDiscount;
            // While firstLoad is true both footers are removed first, so refreshFooters finds no
            // footers and inflates and adds fresh ones.
            if (firstLoad) {
                listView.removeFooterView(sundryFooterView);
                listView.removeFooterView(payFooterView);
            }
            // Headers and footers are added before setAdapter on the first pass, which older
            // ListView versions require for addHeaderView and addFooterView.
            refreshHeaders(); // 刷新Header
            refreshFooters(); // 刷新Footer
            // The adapter is built only once over preorders; later passes just notify it.
            if (adapter == null) {
                adapter = new DishListAdapter(preorders);
                listView.setAdapter(adapter);
            }
            // An empty or unparsed dish list leaves the adapter with no rows. The copy and edit
            // buttons treat that case as a direct-pay order.
            if (list != null && list.size() != 0) {
                preorders.addAll(list);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * On the first pass it inflates and adds the headers in a fixed order: top, then the rating
     * form plus a hidden commented header, or only the commented header for rated orders, then the
     * time header. Later passes only refill existing views and never add headers.
     */
    private void refreshHeaders() {
        if (listView.getHeaderViewsCount() == 0) {
            // 顶部Header
            topHeaderView = LayoutInflater.from(getApplicationContext()).inflate(
                    R.layout.order_detail_top_header, null);
            listView.addHeaderView(fillTopHeader(topHeaderView));

            // 评价Header
            if (preorderDetail.isNotEvaluated && preorderDetail.isUsed != 3
                    && preorderDetail.isUsed != 4) { // 需要填写评价的显示评价Header

                commentingHeaderView = LayoutInflater.from(getApplicationContext()).inflate(
                        R.layout.order_detail_commenting_header, null);
                if (commentingHeaderView != null) {
                    listView.addHeaderView(fillCommentingHeader(commentingHeaderView));
                }
                // The commented header is added now but shrunk to 1 dp, so OnFinished can reveal
                // it after a successful submit without adding a header to a list that already has
                // its adapter.
                commentedHeaderView = LayoutInflater.from(getApplicationContext()).inflate(
                        R.layout.order_detail_commented_header, null);
                listView.addHeaderView(commentedHeaderView);
                commentedHeaderLayout = commentedHeaderView.findViewById(R.id.layout_commented_header);
                commentedHeaderLayout.setLayoutParams(new AbsListView.LayoutParams(DensityUtil
                        .dip2px(mActivity, 1), DensityUtil.dip2px(mActivity, 1)));
            } else if (preorderDetail.isUsed == 2) { // 已评价，显示已评价Header
                commentedHeaderView = LayoutInflater.from(getApplicationContext()).inflate(
                        R.layout.order_detail_commented_header, null);
                listView.addHeaderView(fillCommentedHeader(commentedHeaderView));

            }

            // 订单时间下单
            timeHeaderView = LayoutInflater.from(getApplicationContext()).inflate(
                    R.layout.order_detail_header_time, null);
            listView.addHeaderView(fillTimeHeader(timeHeaderView));

        } else if (listView.getHeaderViewsCount() > 0) {
            // 顶部Header
            fillTopHeader(topHeaderView);

            // 评价header
            if (commentingHeaderView == null) {
                commentingHeaderView = LayoutInflater.from(getApplicationContext()).inflate(
                        R.layout.order_detail_commenting_header, null);
            }
            if (commentedHeaderView == null) {
                commentedHeaderView = LayoutInflater.from(getApplicationContext()).inflate(
                        R.layout.order_detail_commented_header, null);
            }

            if (preorderDetail.isNotEvaluated && preorderDetail.isUsed != 3
                    && preorderDetail.isUsed != 4) { // 需要填写评价的显示评价Header

                fillCommentingHeader(commentingHeaderView);

            } else if (preorderDetail.isUsed == 2) { // 已评价，显示已评价Header
                fillCommentedHeader(commentedHeaderView);

            }

            // 订单时间下单
            if (timeHeaderView == null) {
                timeHeaderView = LayoutInflater.from(getApplicationContext()).inflate(
                        R.layout.order_detail_header_time, null);
            }
            fillTimeHeader(timeHeaderView);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * On the first pass the charges footer is added only when the sundry list is non-empty, and
     * the pay footer is always added. Later passes refill the existing views.
     */
    private void refreshFooters() {
        if (listView.getFooterViewsCount() == 0) {
            sundryList = preorderDetail.getSundryList();
            if (sundryList != null && sundryList.size() > 0) {
                sundryFooterView = LayoutInflater.from(getApplicationContext()).inflate(
                        R.layout.order_detail_sundry_footer, null);
                listView.addFooterView(fillSundryFooter(sundryFooterView));
            }
            payFooterView = LayoutInflater.from(getApplicationContext()).inflate(
                    R.layout.order_detail_pay_footer, null);
            listView.addFooterView(fillPayFooter(payFooterView));
        } else if (listView.getFooterViewsCount() > 0) {
            // Tests the sundry list cached from an earlier pass; fillSundryFooter reads it again
            // from preorderDetail.
            if (sundryList != null && sundryList.size() > 0) {
                if (sundryFooterView == null) {
                    sundryFooterView = LayoutInflater.from(getApplicationContext()).inflate(
                            R.layout.order_detail_sundry_footer, null);

                }
                fillSundryFooter(sundryFooterView);
            }
            if (payFooterView == null) {
                payFooterView = LayoutInflater.from(getApplicationContext()).inflate(
                        R.layout.order_detail_pay_footer, null);
            }

            fillPayFooter(payFooterView);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * usedDateTime is cast to long and formatted as "yyyy-MM-dd HH:mm". Orders in isUsed 3 or 4
     * get the refund-time label instead of the order-time label.
     */
    public View fillTimeHeader(View headerView) {
        TextView timeText = (TextView) headerView.findViewById(R.id.textView_order_time);
        if (preorderDetail.isUsed == 3 || preorderDetail.isUsed == 4) {
            // 退款中
            timeText.setText(getString(R.string.refund_time)
                    + VADataFormat.DateFormat((long) preorderDetail.usedDateTime,
                    "yyyy-MM-dd HH:mm"));
        } else {
            timeText.setText(getString(R.string.order_time)
                    + VADataFormat.DateFormat((long) preorderDetail.usedDateTime,
                    "yyyy-MM-dd HH:mm"));
        }
        return headerView;
    }


    /**
     * Sets the face icon and label from evaluationValue 8, 7 or 6; any other value keeps the
     * layout's defaults. The text is the comment just typed when a submit is pending, otherwise
     * the server's evaluationContent.
     */
    private View fillCommentedHeader(View headerView) {

        ImageView smileIcon = (ImageView) headerView.findViewById(R.id.img_cmt2);
        TextView commentLabel = (TextView) headerView.findViewById(R.id.tv_cmt2);
        TextView commentContent = (TextView) headerView.findViewById(R.id.tv_cmt_info2);
        if (preorderDetail.evaluationValue == 8) {
            ViewUtil.setDrawable(smileIcon, getResources().getDrawable(R.drawable.good_comments_gif1));
            commentLabel.setText(R.string.good_comment);
        } else if (preorderDetail.evaluationValue == 7) {
            ViewUtil.setDrawable(smileIcon, getResources().getDrawable(R.drawable.normal_comments_gif4));
            commentLabel.setText(R.string.normal_comment);
        } else if (preorderDetail.evaluationValue == 6) {
            ViewUtil.setDrawable(smileIcon, getResources().getDrawable(R.drawable.bad_comments_gif1));
            commentLabel.setText(R.string.bad_comment);
        }
        // The flag is cleared first, so a later refill shows the server copy rather than the local
        // text.
        if (commentSubmitted) {
            commentSubmitted = false;
            if (commentText.equals("") || commentText.equals(R.string.comment_hint)) {
                // An empty comment is shown as the label of the chosen rating, for example "bad
                // comment" when selectedRating is 6.
                switch (selectedRating) {
                    case 8:
                        commentContent.setText(R.string.good_comment);
                        break;
                    case 7:
                        commentContent.setText(R.string.normal_comment);
                        break;
                    case 6:
                        commentContent.setText(R.string.bad_comment);
                        break;
                }
            } else {
                commentContent.setText(commentText);
            }

        } else {
            commentContent.setText(preorderDetail.evaluationContent);
        }

        return headerView;
    }

    /**
     * Binds the form's views into the fragment fields that onTouch, the text watcher and the
     * submit click use, and starts the good-rating animation to match the default rating of 8. The
     * counter starts at the full limit of 200.
     */
    private View fillCommentingHeader(View headerView) {

        inputLimitText = (TextView) headerView.findViewById(R.id.tv_input_limit);
        inputLimitText.setText(MAX_COMMENT_LENGTH + "");
        commentEdit = (EditText) headerView.findViewById(R.id.rating_description);
        // Lets the comment box scroll its own text while it sits inside the ListView.
        commentEdit.setOnTouchListener(new InputTouchListener());

        goodIcon = (ImageView) headerView.findViewById(R.id.imageView_good);
        goodIcon.setBackgroundResource(R.animator.good_comments_gif);
        ratingAnimation = (AnimationDrawable) goodIcon.getBackground();
        ratingAnimation.start();
        normalIcon = (ImageView) headerView.findViewById(R.id.imageView_normal);
        badIcon = (ImageView) headerView.findViewById(R.id.imageView_bad);
        goodIcon.setOnTouchListener(this);
        normalIcon.setOnTouchListener(this);
        badIcon.setOnTouchListener(this);
        goodText = (TextView) headerView.findViewById(R.id.textView_good);
        goodText.setTextColor(getResources().getColor(R.color.comments_red));
        goodText.setShadowLayer(2F, 1F, 1F, R.color.comments_shadow);
        normalText = (TextView) headerView.findViewById(R.id.textView_normal);
        badText = (TextView) headerView.findViewById(R.id.textView_bad);
        shareButton = (TextView) headerView.findViewById(R.id.tv_share1);
        shareButton.setOnClickListener(this);

        commentEdit.addTextChangedListener(new CommentTextWatcher());
        commentEdit.setOnFocusChangeListener(new FocusHintListener());
        return headerView;
    }

    /**
     * Handles touches on the three rating icons. ACTION_DOWN logs an analytics event and shows the
     * pressed image. ACTION_UP selects the rating and restyles the submit button, and a bad rating
     * turns it into a complaint button. The method returns true for every event, so these icons
     * never receive clicks.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.imageView_good:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    umengEvent(getApplicationContext(), "review_event",
                            "review_favorable_p");
                    ViewUtil.setDrawable(goodIcon, getResources().getDrawable(R.drawable.good_comments_click));
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The button label is split across two lines by the newline.
                    shareButton.setText("提交\n评论");
                    ViewUtil.setDrawable(shareButton,
                            getResources().getDrawable(R.drawable.comment_button_selector));
                    selectRating(goodIcon, R.animator.good_comments_gif, goodText);
                    selectedRating = 8;
                }
                // Runs for every touch event, not only ACTION_UP, so commentText always ends up as
                // the touched rating's label.
                commentText = getString(R.string.good_comment);
                break;
            case R.id.imageView_normal:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    umengEvent(getApplicationContext(), "review_event",
                            "review_general_p");
                    ViewUtil.setDrawable(normalIcon, getResources().getDrawable(R.drawable.normal_comments_click));
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    shareButton.setText("提交\n评论");
                    ViewUtil.setDrawable(shareButton, getResources().getDrawable(R.drawable.comment_button_selector));
                    selectRating(normalIcon, R.animator.normal_comments_gif, normalText);
                    selectedRating = 7;
                }
                commentText = getString(R.string.normal_comment);
                break;
            case R.id.imageView_bad:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    umengEvent(getApplicationContext(), "review_event",
                            "review_poor_p");
                    ViewUtil.setDrawable(badIcon, getResources().getDrawable(R.drawable.bad_comments_click));
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    ViewUtil.setDrawable(shareButton, getResources().getDrawable(
                            R.drawable.comment_complaint_button_selector));
                    shareButton.setText("我要\n投诉");
                    selectRating(badIcon, R.animator.bad_comments_gif, badText);
                    selectedRating = 6;
                }
                commentText = getString(R.string.bad_comment);
                break;
        }
        return true;
    }

    /**
     * Resets all three icons first, which stops the previous animation through the old
     * ratingAnimation reference. It then puts the chosen animation on the chosen icon, highlights
     * its label and starts it. Reassigning ratingAnimation before the reset would leave the old
     * animation running.
     */
    public void selectRating(ImageView ratingView, int imageId, TextView ratingText) {
        resetRatingIcons();
        ratingView.setBackgroundResource(imageId);
        ratingAnimation = (AnimationDrawable) ratingView.getBackground();
        ratingText.setTextColor(getResources().getColor(R.color.comments_red));
        ratingText.setShadowLayer(2F, 1F, 1F, R.color.comments_shadow);
        if (ratingAnimation != null && !ratingAnimation.isRunning()) {
            ratingAnimation.start();
        }
    }

    /**
     * Puts every icon back to its unselected image and grey text, and stops whichever animation
     * selectRating started last.
     */
    private void resetRatingIcons() {
        goodIcon.setBackgroundResource(R.drawable.good_comments_unclick);
        normalIcon.setBackgroundResource(R.drawable.normal_comments_unclick);
        badIcon.setBackgroundResource(R.drawable.bad_comments_unclick);
        resetRatingText(goodText);
        resetRatingText(normalText);
        resetRatingText(badText);
        if (ratingAnimation != null && ratingAnimation.isRunning()) {
            ratingAnimation.stop();
        }
    }

    /**
     * A shadow radius of 0 removes the highlight shadow added by selectRating.
     */
    public void resetRatingText(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.comments_gray));
        textView.setShadowLayer(0f, 0f, 0f, R.color.comments_shadow);
    }

    private View fillPostLayout;

    /**
     * Fills the price summary, payment mode rows, invoice row and refund entry from
     * preorderDetail, and toggles the direct-pay rows inside the time header. It can run again on
     * the same view, for example after a rating is submitted, so the pay rows are cleared before
     * being rebuilt.
     */
    private View fillPayFooter(View footerView) {
        View moneybackTopLine = footerView.findViewById(R.id.pay_footer_moneyback_topline);
        fillPostLayout = footerView.findViewById(R.id.layout_fillpost);
        fillPostText = (TextView) footerView.findViewById(R.id.tv_fillPost);

        // The top-up row is hidden unless compensatePrice is above zero.
        fillPostText.setText("￥" + VADataFormat.format("0", preorderDetail.compensatePrice));

        if (preorderDetail.compensatePrice <= 0) {
            fillPostLayout.setVisibility(View.GONE);
        } else {
            fillPostLayout.setVisibility(View.VISIBLE);
        }

        // 发票信息
        RelativeLayout invoiceLayout = (RelativeLayout) footerView
                .findViewById(R.id.ll_invoice_layout);
        // Tapping the invoice row opens InvoicedActivity; the new title comes back through
        // onActivityResult with result 1304.
        invoiceText = (TextView) footerView
                .findViewById(R.id.textView_invoice_content);
        invoiceText.setText(preorderDetail.invoiceTitle);
        invoiceLayout.setOnClickListener(this);

        // The direct-pay rows live in the time header, so that view is inflated here if the footer
        // gets filled before the headers.
        if (timeHeaderView == null) { // Footer 上的直接付款
            timeHeaderView = LayoutInflater.from(getApplicationContext()).inflate(
                    R.layout.order_detail_header_time, null);
        }

        View directPayLineTop = timeHeaderView.findViewById(R.id.pay_footer_direct_topline);
        View directPayInfo = timeHeaderView.findViewById(R.id.ll_direct_pay_info);
        TextView directDiscountPrice = (TextView) timeHeaderView.findViewById(R.id.direct_discount_price);

        //原价
        ((TextView) footerView.findViewById(R.id.tv_preorder_original_price))
                .setText("￥" + VADataFormat.format("0", preorderDetail.detailServerCalculatedSum));
        LinearLayout llDiscountPayInfo = (LinearLayout) footerView.findViewById(R.id.ll_discount_pay_info); //红包加折扣的合计
        TextView discountPayPrice = (TextView) footerView.findViewById(R.id.discount_pay_price);
        if (preorderDetail.verifiedSaving > 0) {
            llDiscountPayInfo.setVisibility(View.VISIBLE);
        } else {
            llDiscountPayInfo.setVisibility(View.GONE);
        }

        llDiscountPayInfo.setVisibility(View.VISIBLE);
        // The saving is the original total minus the total after coupons; for example 100 and 85
        // give ￥15.
        discountPayPrice.setText("￥" + VADataFormat.format("0", preorderDetail.detailServerCalculatedSum - preorderDetail.detailServerUxianPriceSum));

        //券后价
        TextView realPricePayPrice = (TextView) footerView.findViewById(R.id.tv_realPrice_pay_price);
        TextView realPricePayTitle = (TextView) footerView.findViewById(R.id.realPrice_pay_title);
        realPricePayPrice.setText("￥" + VADataFormat.format("0", preorderDetail.detailServerUxianPriceSum));

        TextView tvDetailHeaderSubtotal = (TextView) footerView.findViewById(R.id.tv_detail_header_subtotal);

        LinearLayout layoutPayContainer = (LinearLayout) footerView.findViewById(R.id.layout_pay_container);
        // Cleared so that refilling the footer does not stack a second set of payment rows.
        if (layoutPayContainer.getChildCount() > 0) {
            layoutPayContainer.removeAllViews();
        }
        if (preorderDetail.payModeList != null && preorderDetail.payModeList.size() > 0) {
            View viewLine = null;
            // One row per payment mode. Status 102 shows the paid amount, 105 adds the refunded
            // amount, 107 adds the amount being refunded, and 108 marks the payment void. Any
            // other status keeps the layout's price text.
            for (OrderPayMode payMode : preorderDetail.payModeList) {
                View payModeView = LayoutInflater.from(getApplicationContext()).inflate(
                        R.layout.pay_footer_model, null);
                TextView payTitle = (TextView) payModeView.findViewById(R.id.pay_title);
                TextView payPrice = (TextView) payModeView.findViewById(R.id.pay_price);
                viewLine = payModeView.findViewById(R.id.view_line);
                payTitle.setText(payMode.payModeName);
                if (payMode.status == 102) { //支付成功的
                    payPrice.setText("￥" + VADataFormat.format("0", payMode.payAmount));
                } else if (payMode.status == 105) { //已退款
                    payPrice.setText("￥" + VADataFormat.format("0", payMode.payAmount) + "(已退"
                            + VADataFormat.format("0", payMode.refundAmount) + ")");
                } else if (payMode.status == 107) {//退款中
                    payPrice.setText("￥" + VADataFormat.format("0", payMode.payAmount) + "(退款中"
                            + VADataFormat.format("0", payMode.refundAmount) + ")");
                } else if (payMode.status == 108) {//作废
                    payPrice.setText("￥" + VADataFormat.format("0", payMode.payAmount) + "(作废)");
                }
                layoutPayContainer.addView(payModeView);
            }
            // viewLine ends up holding the divider of the last row added, so only that divider is
            // hidden.
            if (viewLine != null) {
                viewLine.setVisibility(View.GONE);
            }

        } else {//隐藏支付方式

            footerView.findViewById(R.id.pay_line_top).setVisibility(View.GONE);
            footerView.findViewById(R.id.pay_line_bottom).setVisibility(View.GONE);

        }


        // Orders with dish data hide the direct-pay rows; without it, the direct-pay rows show the
        // total after coupons.
        if (preorderDetail.orderDishOtherList != null && preorderDetail.orderDishOtherList.size() > 0) {

            directPayLineTop.setVisibility(View.GONE);
            directPayInfo.setVisibility(View.GONE);

            tvDetailHeaderSubtotal.setVisibility(View.VISIBLE);
            tvDetailHeaderSubtotal.setText("合计:￥" + VADataFormat.format("", preorderDetail.detailServerCalculatedSum));

        } else {
            tvDetailHeaderSubtotal.setVisibility(View.GONE);
            directPayLineTop.setVisibility(View.VISIBLE);
            directPayInfo.setVisibility(View.VISIBLE);
            directDiscountPrice.setText("￥" + VADataFormat.format("0", preorderDetail.detailServerUxianPriceSum));
        }


        tvDetailHeaderSubtotal.setVisibility(View.GONE);
        //退款信息
        LinearLayout llRefundInfo = (LinearLayout) footerView.findViewById(R.id.ll_refund_info);
        // The refund entry is shown and clickable only for paid orders (isUsed 1); its click is
        // handled in onClick under ll_refund_info.
        if (preorderDetail.isUsed == 1) {//已支付的
            llRefundInfo.setVisibility(View.VISIBLE);
            moneybackTopLine.setVisibility(View.VISIBLE);
            llRefundInfo.setOnClickListener(this);
            if (preorderDetail.isContantExpireRedEnvelope) {
            }
        } else {
            llRefundInfo.setVisibility(View.GONE);
            moneybackTopLine.setVisibility(View.GONE);
        }

        return footerView;
    }

    /**
     * Rebuilds one row per non-null sundry charge, clearing earlier rows first. Charge mode 2.0 is
     * a percentage charge, and any other mode with a non-zero quantity shows a count. With a zero
     * quantity only mode 1.0 shows a price.
     */
    private View fillSundryFooter(View footerView) {
        if (preorderDetail.getSundryList() != null) {

            sundryList = preorderDetail.getSundryList();
            LinearLayout linearLayout = (LinearLayout) footerView.findViewById(R.id.other_sundry);
            if (linearLayout.getChildCount() > 0) {
                linearLayout.removeAllViews();
            }

            if (sundryList != null && sundryList.size() > 0) {
                for (int i = 0; i < sundryList.size(); i++) {
                    SundryInfoResponse sundryInfo = sundryList.get(i);
                    if (sundryInfo != null) {

                        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_other_sundry, null);
                        TextView sundryNameView = (TextView) view
                                .findViewById(R.id.sundry_name);
                        TextView tvOtherCount = (TextView) view.findViewById(R.id.tv_other_count);
                        sundryNameView.setText(sundryInfo.getSundryName());

                        TextView sundry_price = (TextView) view
                                .findViewById(R.id.sundry_price); // 单价
                        // A zero quantity outside mode 2.0 shows just the price, and only in mode
                        // 1.0; other modes leave the row's price and count empty.
                        if (sundryInfo.quantity == 0
                                && sundryInfo.sundryChargeMode != 2.0) {
                            if (sundryInfo.sundryChargeMode == 1.0) {
                                sundry_price.setText("￥"
                                        + VADataFormat.format("0", sundryInfo.sundryPrice));
                            }
                        } else {
                            if (sundryInfo.sundryChargeMode == 2.0) {
                                // In mode 2.0, price is the rate and sundryPrice the charged
                                // amount, so their quotient is the base. For example a charge of
                                // 10 at 0.1 gives a base of 100 shown with "10%".
                                double amount = sundryInfo.sundryPrice
                                        / sundryInfo.price;
                                tvOtherCount.setText(String.format(
                                        getString(R.string.percent_info_detail),
                                        String.valueOf(VADataFormat.format("0", amount)),
                                        VADataFormat.format("0", sundryInfo.price * 100.0) + "%"));
                                sundry_price.setText("￥"
                                        + VADataFormat.format("0", sundryInfo.sundryPrice));
                            } else {
                                tvOtherCount.setText(" X "
                                        + VADataFormat.format("0", sundryInfo.quantity));
                                sundry_price.setText("￥"
                                        + VADataFormat.format("0", sundryInfo.sundryPrice));
                            }
                        }
                        linearLayout.addView(view);
                    }
                }
            }
        }
        return footerView;
    }

    /**
     * 创建头部页面
     */
    private View fillTopHeader(View topView) {

        // Picks the banner image by order state, with refunds and expired paid orders sharing one
        // image. It then builds the coloured status line and shows the award row when an award
        // exists. Nothing is filled while preorderDetail is null.
        if (preorderDetail != null) {
            ImageView imgTitlebar = (ImageView) topView
                    .findViewById(R.id.imageView_top_bg);
            if (preorderDetail.isUsed == 3 || preorderDetail.isUsed == 4) {   // 退款中或退款成功的
                ImageLoader.getInstance().displayImage("drawable://2130838103", imgTitlebar);


            } else if (preorderDetail.isUsed == 1) {

                if (preorderDetail.isContantExpireRedEnvelope) {

                    ImageLoader.getInstance().displayImage("drawable://2130838103", imgTitlebar);
                } else {
                    ImageLoader.getInstance().displayImage("drawable://2130838102", imgTitlebar);

                }
            } else {
                ImageLoader.getInstance().displayImage("drawable://2130838102", imgTitlebar);

            }


            // 温馨提示
            RelativeLayout beCarefulContainer = (RelativeLayout) topView
                    .findViewById(R.id.layout_order_topHeader_beCareful_container);
            TextView beCarefulTip = (TextView) topView
                    .findViewById(R.id.textView_order_topHeader_beCareful_tip);
            TextView beCarefulContent = (TextView) topView
                    .findViewById(R.id.textView_becareful_content);
            // Each refill installs a fresh toggle listener bound to this header's content and tip
            // views.
            beCarefulContainer
                    .setOnClickListener(new ExplainToggleListener(beCarefulContent, beCarefulTip));

            TextView orderTitle = (TextView) topView.findViewById(R.id.textView_order_where);
            orderStateIcon = (ImageView) topView.findViewById(R.id.imageView_order_state);
            orderStateIcon.setClickable(false);

            // Every status line starts with the three-character prefix "您在 " followed by the
            // restaurant name, which is the layout setStatusText assumes when placing its spans.
            String str = "您在 " + preorderDetail.restaurantName;
            switch (preorderDetail.isUsed) {
                case 0: // 未支付
                    ViewUtil.setDrawable(orderStateIcon, getResources().getDrawable(
                            R.drawable.order_top_nopay_small));
                    str += " 的订单还未支付，支付后餐厅即可收到订单！";
                    setStatusText(orderTitle, str, preorderDetail.restaurantName.length(), str.length());
                    break;

                case 1: // pay success
                    String rensePhoneNum = "";
                    String rensenName = "";
                    // Only phone numbers of 11 or more characters are used, and only their last
                    // four characters are shown; for an 11-digit number that is substring(7, 11).
                    // A shorter or missing phone leaves the tail empty.
                    if (VAAppAplication.mCacheData != null && !TextUtils
                            .isEmpty(VAAppAplication.mCacheData.getPhone()) && VAAppAplication.mCacheData.getPhone().length() >= 11) {
                        rensePhoneNum = VAAppAplication.mCacheData.getPhone().substring(VAAppAplication.mCacheData.getPhone().length() - 4
                                , VAAppAplication.mCacheData.getPhone().length());
                    }
                    if (VAAppAplication.mCacheData != null && !TextUtils
                            .isEmpty(VAAppAplication.mCacheData.getName())) {
                        rensenName = VAAppAplication.mCacheData.getName();
                    }


                    // An expired paid order asks for a refund and gets the time-out icon instead
                    // of the diner identification line.
                    if (preorderDetail.isContantExpireRedEnvelope) {
                        str += " 的订单已过期，请申请退款!";
                        ViewUtil.setDrawable(orderStateIcon, getResources().getDrawable(
                                R.drawable.order_top_time_out));
                    } else {

                        str += " 已支付成功！" + "就餐时报手机尾号" + rensePhoneNum + ",我叫" + rensenName;
                        ViewUtil.setDrawable(orderStateIcon, getResources().getDrawable(
                                R.drawable.order_top_no_user_white));
                    }

                    setStatusText(orderTitle, str, preorderDetail.restaurantName.length(), str.length());
                    break;
                case 2: // 已经入座
                    if (preorderDetail.isNotEvaluated) {
                        str += " 的订单已成功入座！";
                        setStatusText(orderTitle, str, preorderDetail.restaurantName.length(), str.length());
                        ViewUtil.setDrawable(orderStateIcon, getResources().getDrawable(
                                R.drawable.order_top_setted));
                    } else {
                        str += " 的订单已入座成功！";
                        setStatusText(orderTitle, str, preorderDetail.restaurantName.length(), str.length());
                        ViewUtil.setDrawable(orderStateIcon, getResources().getDrawable(
                                R.drawable.order_top_rated));
                    }
                    break;
                case 3: // 退款完成
                    str = str + " 的订单已退款成功！";
                    setStatusText(orderTitle, str, preorderDetail.restaurantName.length(), str.length());
                    ViewUtil.setDrawable(orderStateIcon, getResources().getDrawable(
                            R.drawable.order_top_money_back));
                    break;
                case 4: // 退款中
                    str += " 的订单正在退款！";
                    setStatusText(orderTitle, str, preorderDetail.restaurantName.length(), str.length());
                    ViewUtil.setDrawable(orderStateIcon, getResources().getDrawable(
                            R.drawable.order_top_backing));
                    break;
                default:
                    break;
            }
            // The award row appears only when awardType is above zero; a value of -1 instead
            // triggers requestLottery elsewhere.
            if (preorderDetail.userAwardInfo != null
                    && preorderDetail.userAwardInfo.awardType > 0) {
                topView.findViewById(R.id.ll_award).setVisibility(View.VISIBLE);
                topView.findViewById(R.id.ll_award).setOnClickListener(this);
                ((TextView) topView.findViewById(R.id.tv_award_desc)).setText(preorderDetail
                        .userAwardInfo.awardDesc);
            } else {
                topView.findViewById(R.id.ll_award).setVisibility(View.GONE);
            }
        }

        return topView;

    }

    /**
     * Started with request code 110. onActivityResult matches on the 1304 result code rather than
     * on this request code.
     */
    private void openInvoice() {
        Intent intent = new Intent(mActivity, InvoicedActivity.class);
        intent.putExtra("preorderId", preorderDetail.getPreorderId());
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivityForResult(intent, 110);
        mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Branches on resultCode only. A 1304 result shows the returned "invoice" text. A 1305 result
     * shows the first-payment guide image in place of the bottom bar, but only when the host has
     * not shown it yet and the pay-success count is exactly 1. The host then records that the
     * guide was shown.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 1304) {
            if (invoiceText != null) {
                invoiceText.setText(data.getStringExtra("invoice"));
            }
        } else if (resultCode == 1305) {
            if (!mActivity.getIsShowGuid()) {
                if (mActivity.getPaySuccessCount() == 1) {
                    bottomLayout.setVisibility(View.GONE);
                    firstPayGuide.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(
                            "drawable://2130837739", firstPayGuide);
                    mActivity.setIsSHowGuid(true);
                } else {
                    firstPayGuide.setVisibility(View.GONE);
                }
            }
            // Set for every 1305 result, so refreshPageState stops scheduling the coupon-share
            // screen whether or not the guide was shown.
            guideShown = true;
        }
    }

    /**
     * Passes the order ids and the list position on to RefundActivity. The position comes from
     * "position" or, failing that, "position_my", which is the key reopenPage writes.
     */
    private void openRefund() {
        Intent intent = new Intent(mActivity, RefundActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("preorderId", preorderId);
        intent.putExtra("restaurantId", preorderDetail.restaurantId);
        intent.putExtra("fromMenu", fromMenu);
        // The fallback is stored in the field, so later requests that send orderId also use it.
        if (orderId == null) {
            orderId = preorderDetail.orderId;
        }
        intent.putExtra("orderId", orderId);
        if (mActivity.getIntent().hasExtra("position")) {
            intent.putExtra("position", mActivity.getIntent().getIntExtra("position", 0));
        } else if (mActivity.getIntent().hasExtra("position_my")) {
            intent.putExtra("position", mActivity.getIntent().getIntExtra("position_my", 0));
        }
        startActivity(intent);
    }

    /**
     * EventBus delivers this on the main thread. While the fragment still has a usable context,
     * the host activity is closed after 500 ms.
     */
    public void onEventMainThread(SignalZeta mEvent) {
        if (isContextEnable()) {
            VAAppManager.getAppManager().delayFinishActivity(getActivity(), 500);
        }
    }

    /**
     * Runs on every stop. It sends any collected likes and posts a CountedFlag with the order id,
     * state and evaluation flag, so listeners can update this order. praiseDishIds is not emptied,
     * so the same likes are sent again on the next stop.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (preorderDetail != null
                && preorderDetail.preorderId != 0
                && praiseDishIds != null
                && praiseDishIds.size() > 0) {
            praiseDishes(preorderDetail.preorderId, praiseDishIds);
        }

        if (this.preorderDetail != null && this.preorderDetail.preorderId != 0) {
            CountedFlag flag = new CountedFlag(preorderDetail.preorderId, preorderDetail.isUsed, preorderDetail.isNotEvaluated);
            de.greenrobot.event.EventBus.getDefault().post(flag);

        }

    }

    /**
     * When the page was opened from a list position, it posts a CountedFlag keyed by that position
     * rather than by the order id.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mActivity.getIntent().hasExtra("position") && preorderDetail != null) {
            CountedFlag flag = new CountedFlag(mActivity.getIntent().getIntExtra("position", 0), preorderDetail.isUsed, preorderDetail.isNotEvaluated);
            de.greenrobot.event.EventBus.getDefault().post(flag);
        }
    }

    /**
     * Opens the food-diary page with its share data under request code 3, and turns off the
     * pending pay guide so refreshPageState no longer opens coupon sharing.
     */
    final void openFoodDiaries() {
        if (preorderDetail != null) {
            Intent intent = new Intent(mActivity, FoodDiariesActivity.class);
            intent.putExtra("foodDiariesUrl", preorderDetail.foodDiariesUrl);
            intent.putExtra("foodDiariesAfterShareUrl", preorderDetail.foodDiariesAfterShareUrl);
            intent.putIntegerArrayListExtra("haveSharedType", preorderDetail.haveSharedType);
            intent.putExtra("shopLogoUrl", preorderDetail.shopLogoUrl);
            intent.putExtra("shareTitle", preorderDetail.snsMessageJson);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivityForResult(intent, 3);
            mActivity.overridePendingTransition(R.anim.fooddiaries_push_bottom_in,R.anim.fooddiaries_push_bottom_out);

            payGuideNeeded = false;
        }
    }


    /**
     * Sets the action-bar title and the bottom button text, icons and visibility from isUsed and
     * the expiry flag, then rebuilds the list through refreshDishList. When the pay guide is
     * pending and not yet shown, the coupon-share screen is scheduled one second later. It does
     * nothing while preorderDetail is null.
     */
    private void refreshPageState() {
        if (preorderDetail != null) {
            switch (preorderDetail.isUsed) {
                case 0:
                    mContentView.getActionBar().setTitle("等待支付");
                    bottomRightButton.setText("付款");
                    break;
                case 1:
                    mContentView.getActionBar().setTitle("支付成功");
                    if (preorderDetail.isContantExpireRedEnvelope) {
                        bottomRightButton.setText("订单已过期");
                    } else {
                        bottomRightButton.setText("加菜");
                    }

                    break;
                case 2:
                    mContentView.getActionBar().setTitle("消费完成");
                    bottomRightButton.setText("补差价");
                    // INVISIBLE, not GONE, keeps the button's space in the bottom bar.
                    if (preorderDetail.isApproved == 1) { // 已对账的订单不能补差价
                        bottomRightButton.setVisibility(View.INVISIBLE);
                    }

                    break;
                case 3:
                    bottomRightButton.setText("订单已取消");
                    mContentView.getActionBar().setTitle("退款完成");
                    break;
                case 4:
                    mContentView.getActionBar().setTitle("正在退款");
                    bottomRightButton.setText("订单已取消");
                    break;

                default:
                    break;
            }

            // Unpaid orders show the edit icon and all other states show the copy icon; onClick
            // uses the same split for the copy button.
            if (preorderDetail.isUsed == 0) {
                ViewUtil.setDrawable(copyButton, getResources().getDrawable(
                        R.drawable.order_detail_alter_selector));
            } else {
                ViewUtil.setDrawable(copyButton, getResources().getDrawable(
                        R.drawable.order_detail_copy_selector));
            }

            if (preorderDetail.shareCouponCount <= 0) {//没有优惠券可分享时隐藏按钮
                couponSharedButton.setVisibility(View.GONE);
            } else {
                couponSharedButton.setVisibility(View.VISIBLE);
            }

            // Refunded, refunding and expired orders get the cancelled background; every other
            // state gets the red action background.
            if (preorderDetail.isUsed == 4 ||
                    preorderDetail.isUsed == 3) {
                ViewUtil.setDrawable(bottomRightButton, getResources().getDrawable(R.drawable.order_detail_cancel));
            } else {
                if (preorderDetail.isContantExpireRedEnvelope) {
                    ViewUtil.setDrawable(bottomRightButton, getResources().getDrawable(R.drawable.order_detail_cancel));
                } else {
                    ViewUtil.setDrawable(bottomRightButton, getResources().getDrawable(R.drawable.selector_red_btback));
                }
            }
            restaurantId = preorderDetail.restaurantId;
            refreshDishList();
            // The Handler is created on the calling thread, which is the main thread for every
            // caller here, so the delayed runnable runs on the UI thread.
            if (payGuideNeeded && !guideShown)
            {
                new Handler().postDelayed(new ShareCouponRunnable(), 1000);
            }
            if (payGuideNeeded) {
                new Handler().postDelayed(new CouponRunnable(), 1000);
            }
        }
    }

    private boolean shopNavigated = false;
    /**
     * Counts failed task 9 replies. It starts at 0 and allows three reloads before the page gives
     * up.
     */
    private int retryCount = 0; // 重试次数
    private boolean firstLoad = true;

    /**
     * Single callback for every request this fragment sends, keyed by mTaskType. Replies are
     * ignored once the fragment has lost its context, and so are null states and a result of 0.
     * Each handled reply first hides the host progress bar.
     */
    @Override
    public void OnFinished(MsgState mState) {
        if (isContextEnable()) {

            if (mState == null || mState.mResult == 0) {
                return;
            }
            hideProgressBar();
            switch (mState.mTaskType) {
                case 9:

                    // A successful load replaces the whole order model. An award type of -1
                    // triggers a lottery draw here with no paid-state check, unlike initViews.
                    if (mState.mResult == 1) {
                        VAClientPreOrderQueryResponse mData = (VAClientPreOrderQueryResponse) mState.mData;
                        if (mData != null) {
                            preorderDetail = mData.getPreorderDetail();

                            if (preorderDetail.userAwardInfo != null) {
                                if (preorderDetail.userAwardInfo.awardType == -1) { // -1 请求抽奖
                                    requestLottery();
                                }
                            }
                        }

                        refreshPageState();
                        hideSpinner();
                    } else if (mState.mResult == -1407) {
                        ToastUtil.showToast(mActivity, "该订单已被删除");
                        finish();
                    } else {
                        // Three reloads at most: with retryCount at 0, 1 and 2 another request is
                        // sent, and the fourth failure, with the count at 3, shows "网络错误" and
                        // closes the page. That makes four requests in total.
                        if (retryCount < 3) { // 重试三次
                            loadOrder(orderId);
                            retryCount++;
                        } else {
                            ToastUtil.showToast(mActivity, "网络错误");
                            finish();
                        }
                    }

                    break;

                case 30: // 查询评论
                    if (mState.mResult == 1) {
                        evaluationInfo = (VAClientQueryPreorderEvalutionInfoResponse) mState.mData;
                    }
                    break;
                case 31: // 提交评论
                    // A reply value above zero marks the order seated and rated and flags the
                    // order list for refresh. It then drops the rating form, fills and expands the
                    // commented header added on the first pass, refills the pay footer and sets
                    // the rated state icon.
                    if (mState.mResult == 1) {
                        VAClientEvalutPreorderResponse mData = (VAClientEvalutPreorderResponse) mState.mData;
                        if (mData.getValue() > 0) {
                            VAAppAplication.isNeedRefreshOrderList = true;
                            preorderDetail.isUsed = 2;
                            preorderDetail.isNotEvaluated = false;
                            preorderDetail.evaluationValue = selectedRating;
                            listView.removeHeaderView(commentingHeaderView);
                            fillCommentedHeader(commentedHeaderView);
                            commentedHeaderLayout.setLayoutParams(new AbsListView.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            fillPayFooter(payFooterView);
                            ViewUtil.setDrawable(orderStateIcon, getResources().getDrawable(
                                    R.drawable.order_top_rated));
                            hideSpinner();
                        }
                    } else {
                        ToastUtil.showToast(mActivity, "提交失败~");
                        hideSpinner();
                    }
                    break;

                case 54:
                    if (mState.mData != null) {
                        ClientRechargePaymentOrderResponse mData = (ClientRechargePaymentOrderResponse) mState.mData;
                        if (mData != null) {
                            // preorderId is taken from every payment reply, whatever its result.
                            preorderId = mData.getPreOrderId();
                            if (mState.mResult == 1) {
                                ToastUtil.showToast(mActivity, "支付成功");

                                payGuideNeeded = true;
                                mActivity.savePaySuccessCount();
                            } else if (mState.mResult == -2103) {// 餐厅不支持支付
                                AlertDialog alert = new AlertDialog.Builder(mActivity)
                                        .setMessage(
                                                mData.getNotPaymentReason() != null ? mData
                                                        .getNotPaymentReason() : "门店不支持支付")
                                        .setPositiveButton(
                                                getResources().getString(R.string.app_ok),
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog,
                                                                        int whichButton) {
                                                        dialog.dismiss();
                                                    }
                                                }).create();
                                alert.setCancelable(true);
                                alert.setCanceledOnTouchOutside(true);
                                alert.show();
                            } else if (mState.mResult == -1207) {
                                // Keeps the pay modes from a -1207 reply in the application-wide
                                // VAAppAplication.payModeList.
                                if (mData.getPayModeList() != null) {
                                    VAAppAplication.payModeList = mData.getPayModeList();
                                }
                            } else if (mState.mResult == -1208) {
                                hideSpinner();
                                ToastUtil.showToast(mActivity, "微信连接失败，请稍后重试或换其他支付方式");
                            } else {
                                hideSpinner();
                                ToastUtil.showToast(mActivity, "错误");
                            }
                        }
                    }
                    break;

                case 87: // 抽奖
                    // Opens the award page, stores the award, and replaces the dish JSON and dish
                    // extras when the reply carries them. lotteryPending makes onResume redraw the
                    // page with these values once the user returns.
                    if (mState.mResult == 1) {
                        VAClientLotteryResponse mData = (VAClientLotteryResponse) mState.mData;
                        if (mData != null && mData.userAwardInfo != null) {
                            openAwardShow(mData.userAwardInfo.awardShowUrl);
                            preorderDetail.userAwardInfo = mData.userAwardInfo;
                            if (!TextUtils.isEmpty(mData.userAwardInfo.orderInJson)) {
                                preorderDetail.orderInJson = mData.userAwardInfo.orderInJson;
                                if (CollectionUtil.isNotEmpty(mData.userAwardInfo.orderDishOtherList)) {
                                    preorderDetail.orderDishOtherList = mData.userAwardInfo.orderDishOtherList;
                                }
                            }
                            lotteryPending = true;
                        }
                    } else if (mState.mResult == -3680) {
                    }
                    break;

                case 105:
                    if (mState.mResult == 1) {
                        VAClientFillPostResponse data = (VAClientFillPostResponse) mState.mData;
                        if (data != null) {
                            // Pops the child back stack and removes any payment dialog already
                            // shown under the same tag before showing a new one, so only one stays
                            // visible.
                            getChildFragmentManager().popBackStackImmediate();
                            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                            Fragment prev = getChildFragmentManager().findFragmentByTag(DircectPayDialogFragment.class.getSimpleName());
                            if (prev != null) {
                                transaction.remove(prev);
                            }
                            transaction.addToBackStack(null);
                            // Create and show the dialog.
                            DircectPayDialogFragment onlyShop = new DircectPayDialogFragment();
                            // The dialog reports the paid amount through onAmountChanged, which
                            // reloads the order.
                            onlyShop.setPayListener(this);
                            Bundle bun = new Bundle();
                            bun.putSerializable("orderId", preorderDetail.orderId);
                            bun.putLong("refill", data.preOrderId);
                            bun.putDouble("redEnvelope", data.executedRedEnvelopeAmount);
                            bun.putDouble("wallet", data.rationBalance);
                            bun.putString("shop_name", preorderDetail.restaurantName);
                            onlyShop.setArguments(bun);
                            onlyShop.show(transaction, onlyShop.getClass().getSimpleName());
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Handles the bottom-bar buttons, the award row, the submit button, and the invoice and refund
     * rows. Bottom-bar actions first check that the shop can still take orders (shopIsHandle) and
     * toast "门店已经下架~" when it cannot.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textView_bottom_right: // 右侧底部按钮
                if (preorderDetail != null) {
                    switch (preorderDetail.isUsed) {

                        // An unpaid order with dishes reopens the shop with its dish list so the
                        // user can pay, then closes this page. Without dishes it is reported as
                        // expired.
                        case 0: // 未支付
                            if (preorderDetail.shopIsHandle) {
                                umengEvent(getActivity(), "review_event",
                                        "review_pay_p");
                                if (CollectionUtil.isNotEmpty(preorders)) {
                                    Intent intent = new Intent(getActivity(), ShopActivity.class);
                                    intent.putExtra("SHOP_ACTIVITY_TAB", 0);
                                    intent.putExtra("restaurantId", preorderDetail.restaurantId);
                                    intent.putExtra("preorderId", preorderId);
                                    intent.putExtra("SHOP_ACTIVITY_TAB", 0);
                                    intent.putExtra("fromOrderList", "fromOrderList");
                                    intent.putExtra("dishList", (ArrayList<VAMenuPreorder>) preorders);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    ToastUtil.showToast(mActivity, "订单已过期");
                                    break;
                                }
                            } else {
                                ToastUtil.showToast(mActivity, "门店已经下架~");

                            }
                            shopNavigated = true;
                            break;

                        // A paid order opens the shop's menu to add dishes, then closes this page.
                        case 1: // 已支付，可加菜
                            if (preorderDetail.shopIsHandle) {
                                umengEvent(getActivity(), "review_event",
                                        "review_adddish_p");
                                Intent intent = new Intent(getActivity(), ShopActivity.class);
                                intent.putExtra("SHOP_ACTIVITY_TAB", 0);
                                intent.putExtra("restaurantId", restaurantId);
                                intent.putExtra("clearSelected", 0);
                                startActivity(intent);
                                finish();
                            } else {
                                ToastUtil.showToast(mActivity, "门店已经下架~");
                            }
                            break;

                        // A top-up is requested only when the shop can still take orders and the
                        // order has not been reconciled (isApproved 0). Otherwise the toast names
                        // whichever check failed.
                        case 2: // 补差价
                            if (preorderDetail.shopIsHandle
                                    && preorderDetail.isApproved == 0) {
                                umengEvent(getActivity().getApplicationContext(),
                                        "review_event", "review_payout_p");
                                requestFillPost();
                            } else {
                                if (!preorderDetail.shopIsHandle) {
                                    ToastUtil.showToast(mActivity, "门店已经下架~");
                                } else {
                                    ToastUtil.showToast(mActivity, "该订单已对账,无法补差价~");
                                }

                            }

                            break;

                    }
                }
                break;

            case R.id.imageView_bottom_shop_detail:
                openShopDetail(preorderDetail);

                break;

            case R.id.imageView_bottom_copy:
                if (preorderDetail != null) {
                    // 未支付状态中，显示修改
                    if (preorderDetail.isUsed == 0) {
                        if (preorderDetail.shopIsHandle) {
                            if (preorders.size() == 0) {
                                ToastUtil.showToast(mActivity, "亲，直接付款的订单不能修改哦~");
                                break;
                            }
                            umengEvent(getApplicationContext(),
                                    "review_event", "review_modifyorder_p");
                            Intent intent = new Intent(mActivity, ShopActivity.class);
                            intent.putExtra("SHOP_ACTIVITY_TAB", 0);
                            intent.putExtra("restaurantId", restaurantId);
                            intent.putExtra("preorderId", preorderId);
                            intent.putExtra("fromOrderDetail", "fromOrderDetail");
                            intent.putExtra("dishList",  (ArrayList) preorders);
                            startActivity(intent);
                            finish();
                        } else {
                            ToastUtil.showToast(mActivity, "门店已经下架~");
                        }
                    } else {
                        if (!preorderDetail.shopIsHandle) {
                            ToastUtil.showToast(mActivity, "门店已经下架~");
                        } else {
                            if (preorders.size() == 0) {
                                ToastUtil.showToast(mActivity, "亲，直接付款的订单不能复制哦~");
                                break;
                            }
                            umengEvent(getApplicationContext(),
                                    "review_event", "review_copyorder_p");
                            Intent intent = new Intent(mActivity, ShopActivity.class);
                            intent.putExtra("SHOP_ACTIVITY_TAB", 0);
                            intent.putExtra("restaurantId", restaurantId);
                            intent.putExtra("preorderId", 0);
                            intent.putExtra("fromOrderDetail", "fromOrderDetail");
                            intent.putExtra("dishList", (ArrayList) preorders);
                            startActivity(intent);
                            finish();
                        }
                    }
                }
                break;

            case R.id.imageView_bottom_coupon_shared:
                openCouponShare();
                break;

            case R.id.ll_award: // 抽奖
                // userAwardInfo is dereferenced here; this row is only clickable when
                // fillTopHeader found a non-null award with a positive type.
                if (preorderDetail != null && !TextUtils.isEmpty(preorderDetail.userAwardInfo.awardShowUrl)) {
                    UmengEventUtil.umengEvent(getApplicationContext(), "review_event",
                            "review_openlottery_p");
                    openAwardShow(preorderDetail.userAwardInfo.awardShowUrl);
                }
                break;

            // Hides the keyboard, logs the submit event, plus an extra one for a bad rating, then
            // stores the trimmed text and rating before posting task 31.
            // preorderDetail.evaluationValue is set before the reply so fillCommentedHeader shows
            // the chosen face.
            case R.id.tv_share1: // 提交评论
                mActivity.hideSoftKeyBoard(commentEdit);
                umengEvent(getApplicationContext(), "review_event", "review_submit_p");
                if (selectedRating == 6) {
                    umengEvent(getApplicationContext(), "review_event",
                            "review_submitbad_p");
                }
                commentText = commentEdit.getText().toString().trim();
                preorderDetail.evaluationValue = selectedRating;
                commentSubmitted = true;
                submitEvaluation();
                break;
            case R.id.ll_invoice_layout:
                umengEvent(getActivity().getApplicationContext(), "payment_event", "payment_invoice_p");
                openInvoice();
                break;

            case R.id.ll_refund_info:
                switch (preorderDetail.isUsed) {
                    case 1:
                        umengEvent("payment_event", "payment_refund_p");
                        openRefund();
                        break;
                }
                break;
            default:
                break;
        }

    }

    /**
     * The URL is passed under "notice_url".
     */
    private void openAwardShow(String noticeUrl) {
        Intent lotteryIntent = new Intent(getActivity(), AwardShowActivity.class);
        lotteryIntent.putExtra("notice_url", noticeUrl);
        startActivity(lotteryIntent);
    }

    /**
     * 打开优惠券分享
     */
    public void openCouponShare() {
        // Opens the coupon-share page with the order's share data and turns off the pending pay
        // guide, so refreshPageState stops scheduling this screen.
        Intent i = new Intent(mActivity, OrderDetailCouponSharedActivity.class);
        i.putExtra("shareCouponUrl", preorderDetail.shareCouponUrl); //优惠券分享接口
        i.putExtra("shareCouponCount", preorderDetail.shareCouponCount);
        i.putExtra("couponShareImage", preorderDetail.couponShareImage);
        i.putExtra("couponShareText", preorderDetail.couponShareText);
        startActivity(i);
        payGuideNeeded = false;
    }

    /**
     * The "directPay" extra is added only when true, and this page is closed afterwards.
     */
    public void openShop(boolean directPay) {
        umengEvent(getApplicationContext(), "review_event", "review_shop_p");
        Intent intent = new Intent(mActivity, ShopActivity.class);
        intent.putExtra("SHOP_ACTIVITY_TAB", 0);
        intent.putExtra("restaurantId",
                preorderDetail.restaurantId);
        if (directPay) {
            intent.putExtra("directPay", true);
        }
        startActivity(intent);
        finish();
    }

    /**
     * Restarts the detail page for the same preorderId and passes the current "position" under the
     * "position_my" key, which openRefund reads as a fallback.
     */
    public void reopenPage() {
        Intent intent = new Intent(mActivity, PreOrderDetailActivityNew.class);
        intent.putExtra("preorderId", preorderId);
        intent.putExtra("position_my", mActivity.getIntent().getIntExtra("position", 0));
        startActivity(intent);
        finish();
    }

    /**
     * Opens the shop on its third tab (index 2) and closes this page. The slide animation is
     * applied after finish.
     */
    private void openShopDetail(VAPreorderDetail preorderDetail) {
        if (preorderDetail != null) {
            Intent intent = new Intent(mActivity, ShopActivity.class);
            intent.putExtra("SHOP_ACTIVITY_TAB", 2);
            intent.putExtra("restaurantId", preorderDetail.restaurantId);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            finish();
            mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }


    /**
     * Adapter over the same list object as preorders, so refreshDishList updates its rows by
     * refilling that list. Item ids are just positions.
     */
    class DishListAdapter extends BaseAdapter {
        final PreOrderDetailFragmentOld fragment = PreOrderDetailFragmentOld.this;
        List<VAMenuPreorder> list;

        public DishListAdapter(List<VAMenuPreorder> preorders) {
            this.list = preorders;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses row views through the DishViewHolder tag, then binds the name, the quantity line,
         * likes, taste, ingredients, price and image for the row at this position.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final DishViewHolder holder;
            if (convertView == null) {
                holder = new DishViewHolder();
                convertView = LayoutInflater.from(getApplicationContext()).inflate(
                        R.layout.item_order_detail, parent, false);
                holder.dishImage = (ImageView) convertView
                        .findViewById(R.id.imageView_order_img);
                holder.dishName = (TextView) convertView
                        .findViewById(R.id.textView_order_name);
                holder.quantityText = (TextView) convertView
                        .findViewById(R.id.textView_order_num);

                holder.priceText = (TextView) convertView
                        .findViewById(R.id.textView_order_totalPrice);
                // 点赞信息
                holder.supportIcon = (ImageView) convertView
                        .findViewById(R.id.imageView_order_support);
                holder.supportCountText = (TextView) convertView
                        .findViewById(R.id.textView_order_support_num);

                // 口味
                holder.tasteText = (TextView) convertView
                        .findViewById(R.id.textView_order_taste);
                // 配料
                holder.ingredientsText = (TextView) convertView
                        .findViewById(R.id.textView_order_burdening);
                holder.ingredientsLayout = (LinearLayout) convertView
                        .findViewById(R.id.layout_itemdetail_bottom);
                convertView.setTag(holder);
            } else {
                holder = (DishViewHolder) convertView.getTag();
            }

            final VAMenuPreorder menuPreorder = list.get(position);
            holder.dishName.setText(menuPreorder.mOrderInfo.mDishName);
            // The quantity line reads as the formatted quantity, then " X ", then the price name.
            holder.quantityText.setText(VADataFormat.format("0",
                    menuPreorder.getOrderInfo().mQuantity)
                    + " X " + menuPreorder.getOrderInfo().mDishPriceName);

            // 计算配料总价
            double ingredientsTotal = 0;
            if (menuPreorder.mOrderInfo.dishIngredients != null
                    && menuPreorder.mOrderInfo.dishIngredients.size() > 0) {
                for (VADishIngredients ingredients : menuPreorder.mOrderInfo.dishIngredients) {
                    ingredientsTotal += (ingredients.ingredientsPrice * ingredients.quantity);
                }
            }

            double totalUnitPrice = 0;
            if (menuPreorder.mOrderInfo.mVipDiscountable) {
                totalUnitPrice = menuPreorder.mOrderInfo.mUnitPrice * discountRate;
            } else {
                totalUnitPrice = menuPreorder.mOrderInfo.mUnitPrice;
            }

            totalUnitPrice += ingredientsTotal;

            // 点赞
            holder.supportCountText.setText(menuPreorder.orderDishPariseNum + "");
            if (menuPreorder.orderDishIsPraise) {
                ViewUtil.setDrawable(holder.supportIcon, getResources().getDrawable(
                        R.drawable.order_detail_support_red));
            } else {
                ViewUtil.setDrawable(holder.supportIcon, getResources().getDrawable(
                        R.drawable.order_detail_support_grey));
            }
            // A new listener per bind keeps the click tied to the dish now shown in a recycled
            // row. A like counts only once: it updates the model and the row, and records the dish
            // id for onStop. There is no unlike.
            holder.supportIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!menuPreorder.orderDishIsPraise) {
                        menuPreorder.orderDishIsPraise = true;
                        menuPreorder.orderDishPariseNum += 1;
                        ViewUtil.setDrawable(holder.supportIcon, getResources().getDrawable(
                                R.drawable.order_detail_support_red));
                        holder.supportCountText.setText("" + menuPreorder.orderDishPariseNum);
                        if (!praiseDishIds.contains((long) menuPreorder.mDishId)) {

                            praiseDishIds.add((long) menuPreorder.mDishId);
                        }
                    }
                }
            });
            // Counts the taste and ingredient rows being shown; with none, the whole bottom block
            // of the row is hidden.
            int containers = 0; // 显示的容器数量
            // The literal string "null" is treated the same as a missing taste name.
            if (menuPreorder.mOrderInfo.dishTaste != null
                    && !TextUtils.isEmpty(menuPreorder.mOrderInfo.dishTaste.tasteName)
                    && !"null".equals(menuPreorder.mOrderInfo.dishTaste.tasteName)) {
                holder.tasteText.setVisibility(View.VISIBLE);
                containers++;
                holder.tasteText.setText("口味：" + menuPreorder.mOrderInfo.dishTaste.tasteName);
            } else {
                holder.tasteText.setVisibility(View.GONE);
            }

            StringBuilder mBuilder = new StringBuilder();
            if (menuPreorder.mOrderInfo.dishIngredients != null
                    && menuPreorder.mOrderInfo.dishIngredients.size() > 0) {
                containers++;
                holder.ingredientsText.setVisibility(View.VISIBLE);
                if (mBuilder.length() > 1) {
                    mBuilder.append("\r\n");
                }
                double ingredientsTotalPrice = 0.00;
                for (int i = 0; i < menuPreorder.mOrderInfo.dishIngredients.size(); i++) {
                    VADishIngredients ingredients = menuPreorder.mOrderInfo.dishIngredients
                            .get(i);
                    // Ingredients are listed as "name x quantity", separated by commas.
                    mBuilder.append(ingredients.ingredientsName).append(" x ")
                            .append(ingredients.quantity);
                    if (i != menuPreorder.mOrderInfo.dishIngredients.size() - 1) {
                        mBuilder.append(",");
                    }

                    ingredientsTotalPrice += (ingredients.ingredientsPrice * ingredients.quantity);

                }
                // Row total is (sum of ingredient price times quantity, plus unit price) times
                // dish quantity. For a unit price of 20 with one ingredient at 3 x 2 and a dish
                // quantity of 2, that is (6 + 20) * 2 = 52.
                holder.priceText
                        .setText("￥"
                                + VADataFormat.format(
                                "0",
                                (ingredientsTotalPrice + menuPreorder.mOrderInfo.mUnitPrice)
                                        * menuPreorder.mOrderInfo.mQuantity));

                holder.ingredientsText.setText("配料：" + mBuilder.toString());
            } else {
                holder.priceText.setText("￥"
                        + VADataFormat.format("0", menuPreorder.mOrderInfo.mUnitPrice
                        * menuPreorder.mOrderInfo.mQuantity));
                holder.ingredientsText.setVisibility(View.GONE);
            }

            if (containers > 0) {
                holder.ingredientsLayout.setVisibility(View.VISIBLE);
            } else {
                holder.ingredientsLayout.setVisibility(View.GONE);
            }
            // The image URL gets the size suffix that ImageSizeResolver returns for 4;
            // imageOptions supplies the placeholder and caching rules.
            imageLoader.displayImage(
                    menuPreorder.orderDishImageUrl
                            + ImageSizeResolver.getImageSizeValue(4),
                    holder.dishImage, imageOptions);

            return convertView;
        }

        /**
         * Holds one row's child views so getView avoids repeated findViewById lookups.
         */
        class DishViewHolder {
            ImageView dishImage; // 菜品缩略图
            TextView dishName;
            TextView quantityText; // 数量
            TextView priceText; // 价格
            ImageView supportIcon; // 点赞
            TextView supportCountText; // 点赞数量
            TextView tasteText; // 口味
            TextView ingredientsText; // 配料
            LinearLayout ingredientsLayout;
        }

    }

    /**
     * 评论输入框触摸处理
     */
    class InputTouchListener implements View.OnTouchListener {
        /**
         * Stops the ListView from taking touch events while the finger is on the comment box, so
         * the box can scroll its own text, and hands them back on ACTION_UP. Returning false
         * leaves normal EditText handling in place.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            v.setFocusableInTouchMode(true);
            if (v.getId() == R.id.rating_description && v.getParent() != null) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            return false;
        }
    }

    /**
     * Keeps the remaining-character counter in step with the comment box and cuts any text past
     * 200 characters.
     */
    class CommentTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            int num = MAX_COMMENT_LENGTH;
            num -= s.toString().length();

            // For example 160 typed characters leave 40, which is 50 or fewer, so the counter
            // turns red.
            if (num <= MAX_COMMENT_LENGTH / 4 && num >= 0) {
                inputLimitText.setTextColor(getResources().getColor(R.color.red_new));
            } else if (num < 0) {
                // 超过字数上限，截断内容
                inputLimitText.setText(0 + "");
                // 保持光标位置
                int selectPos = commentEdit.getSelectionStart();
                String newString;
                if (!TextUtils.isEmpty(s)) {
                    newString = s.toString().substring(0, MAX_COMMENT_LENGTH);
                    commentEdit.setText(newString);
                    // When the cursor was not at the end, it steps back one place to follow the
                    // character that was removed. The index is then capped at the length of the
                    // cut text.
                    if (selectPos != s.length()) {
                        selectPos--;
                    }
                    commentEdit.setSelection(Math.min(selectPos, newString.length()));
                }
                s.clear();
            } else {
                inputLimitText.setTextColor(getResources().getColor(R.color.font_gray));
            }
            inputLimitText.setText(num + "");
        }
    }

    /**
     * 焦点 颜色高亮
     */
    class FocusHintListener implements View.OnFocusChangeListener {
        /**
         * Shows the counter in the normal font grey while the comment box has focus, and in a
         * lighter grey once focus leaves.
         */
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (v.getId() == R.id.rating_description) {
                if (hasFocus) {
                    // 此处为得到焦点时的处理内容

                    inputLimitText.setTextColor(getResources().getColor(R.color.font_gray));
                } else {
                    // 此处为失去焦点时的处理内容
                    inputLimitText.setTextColor(getResources().getColor(R.color.gray));
                }
            }
        }
    }

    /**
     * Colours the status line in three spans: the first three characters black, the next strLenth
     * characters red at 15 dp, and the rest black. For a restaurant "ABC" that is 0 to 3, 3 to 6
     * and 6 to the end. Callers must place the name right after a three-character prefix.
     */
    public void setStatusText(TextView status, String str, int strLenth, int allLength) {//设置文字的颜色
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        style.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.RED), 3, strLenth + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        style.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(mActivity, 15)), 3, strLenth + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.BLACK), strLenth + 3, allLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        status.setText(style);
    }

    /**
     * Set by a task 87 reply and cleared by onResume after it redraws the page.
     */
    public boolean lotteryPending = false; // 抽奖结果待刷新

    /**
     * 请求抽奖
     */
    public void requestLottery() {
        // Posts task 87 with the restaurant and preorder ids; preorderDetail must be non-null. The
        // reply opens the award page and updates the order's award and dish data.
        VAClientLotteryRequest request = new VAClientLotteryRequest();
        request.shopId = preorderDetail.restaurantId;
        request.preorderId = preorderId;
        VolleyHttpClient.httpPost(87, request, VAClientLotteryResponse.class,
                this);
    }

    /**
     * 补差价
     */
    private void requestFillPost() {
        // Skipped while a task 105 request is still running, so repeated taps do not open several
        // payment dialogs.
        if (!VolleyHttpClient.isTaskRunning(105)) {
            VAClientFillPostRequest request = new VAClientFillPostRequest();
            request.orderId = orderId;
            VolleyHttpClient.httpPost(105, request, VAClientFillPostResponse.class,
                    this);
        }
    }

    /**
     * Called by the payment dialog. A positive amount reloads the order to show the new payment;
     * zero or less changes nothing.
     */
    @Override
    public void onAmountChanged(double amount) {
        if (amount > 0.0) {
            loadOrder(orderId);
            showProgressBar();
        }
    }

    /**
     * 展开收回文案点击监听器
     */
    private class ExplainToggleListener implements View.OnClickListener {
        /**
         * Expands or collapses the tip text under the banner and flips the tip label and arrow.
         * The state icon is hidden while the tip is open, and the top header is then refilled.
         */
        TextView tipTxt;
        TextView contentTxt;

        ExplainToggleListener(TextView contentTxt, TextView tipTxt) {
            this.tipTxt = tipTxt;
            this.contentTxt = contentTxt;
        }

        @Override
        public void onClick(View v) {
            boolean isOpened = contentTxt.getVisibility() == View.VISIBLE;
            contentTxt.setVisibility(!isOpened ? View.VISIBLE : View.GONE);
            tipTxt.setText(!isOpened ? "点击收起" : "点击展开");
            tipTxt.setCompoundDrawablesWithIntrinsicBounds(
                    isOpened ? R.drawable.white_open : R.drawable.white_up,
                    0,
                    0,
                    0);
            orderStateIcon.setVisibility(isOpened ? View.VISIBLE : View.INVISIBLE);
            fillTopHeader(topHeaderView);
        }
    }

    private class CouponRunnable implements Runnable {
        @Override
        public void run() {
        }
    }

    /**
     * 优惠券分享Runnable
     */
    private class ShareCouponRunnable implements Runnable {
        /**
         * Posted by refreshPageState one second after a redraw while the pay guide is pending; it
         * opens the coupon-share page.
         */
        @Override
        public void run() {
            openCouponShare();
        }
    }

    /**
     * A tap on the first-payment guide image hides it and brings back the bottom bar, undoing what
     * onActivityResult did for result 1305.
     */
    private class ToggleClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            bottomLayout.setVisibility(View.VISIBLE);
            firstPayGuide.setVisibility(View.GONE);
        }
    }
}
