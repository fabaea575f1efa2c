/*
 * Shows one pre-order's details in a ListView: the ordered dishes are the rows, and a header and
 * several footers (sundry charges, payment breakdown, evaluation) are rebuilt from the
 * VAPreorderDetail according to its isUsed status. The detail comes from the fragment arguments or
 * from a task-9 query keyed by the orderId intent extra. Every request goes through
 * VolleyHttpClient.httpPost with a numeric task type and this fragment as listener, and OnFinished
 * switches on that same number. refreshPreorderUi sets the title and bottom button, then
 * loadOrderDishes parses the dishes and calls fillByStatus, so views must be bound and
 * preorderDetail set before either runs. Swiping the order header right opens a seat confirmation
 * dialog, confirmPreorder sends task 79, and its success flips the header and moves the order to
 * status 2 locally; the final status is posted as a CountedFlag when the fragment stops and, if a
 * list position was passed, when it is destroyed.
 */
package app.order.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import va.dish.mesage.SundryInfoResponse;
import va.dish.mesage.VAClientDishPraiseRequest;
import va.dish.mesage.VAClientDishPraiseResponse;
import va.dish.mesage.VAClientEvalutPreorderRequest;
import va.dish.mesage.VAClientEvalutPreorderResponse;
import va.dish.mesage.VAClientFillPostRequest;
import va.dish.mesage.VAClientFillPostResponse;
import va.dish.mesage.VAClientPreOrderConfirmRequest;
import va.dish.mesage.VAClientPreOrderConfirmResponse;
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
import va.dish.utility.VADataFormat;
import va.dish.utility.http.VAResponseListener;
import va.dish.utility.http.VolleyHttpClient;
import app.order.base.activity.BaseActivity;
import va.order.event.CountedFlag;
import va.order.event.LabelHolder;
import va.order.event.SignalZeta;
import app.order.ui.AwardShowActivity;
import app.order.ui.FoodDiariesActivity;
import app.order.ui.InvoicedActivity;
import app.order.ui.OrderDetailCouponSharedActivity;
import app.order.ui.RefundActivity;
import app.order.ui.ShopActivity;
import va.order.ui.dialog.DircectPayDialogFragment;
import app.order.ui.uikit.CustomDialog;
import app.order.ui.uikit.FlipLayout;
import app.order.ui.uikit.ToastUtil;
import va.order.util.AppLogger;
import va.order.util.CollectionUtil;
import va.order.util.ViewUtil;

public class PreOrderDetailFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener
		, VAResponseListener
        , DircectPayDialogFragment.PayAmountListener
{

	/**
	 * Holds the dish rows plus every header and footer; each add helper removes its previous view
	 * first, so repeated refreshes keep one copy of each section instead of stacking them.
	 */
	private ListView orderListView = null;
	private TextView bottomRightButton;
	/**
	 * The three evaluation icons are assigned only in initCommentingView, so onTouch and
	 * resetEvaluationOptions depend on the commenting footer having been built first.
	 */
	private ImageView normalIcon, badIcon, goodIcon, shopDetailButton, copyButton
            ,couponSharedButton;
	private ImageView orderStateImage;
	ImageView firstPayGuide;
	private TextView normalText, badText, goodText, shareButton, fillPostText;
    /**
     * Swipe target in the order header, assigned by fillOrderHeader; SwipeTouchListener hit-tests
     * against it and onConfirmSuccess restyles it, so the order header must exist before a seat
     * confirmation succeeds.
     */
    private View touchHeadView;
    private TextView touchHeaderText;
    private TextView seatTimeTitle;

	FlipLayout flipLayout;
	private TextView seatTimeText, toBottomButton;

    TextView inputLimitText;
    EditText descriptionEdit;
	PreOrderAdapter orderAdapter;

    /**
     * Header used for statuses 0, 3, 4 and for expired status-1 orders; kept so addOldHeader can
     * remove it before inflating a replacement.
     */
    private View oldHeaderView;
	private int restaurantId;
	/**
	 * Read from the intent extras first, then overwritten by the argument detail's id when one is
	 * passed; zero blocks the evaluation query in onActivityCreated and makes praiseDishes return
	 * early.
	 */
	private long preorderId;
	/**
	 * Replaced by the detail's currentDiscount in loadOrderDishes, before the adapter rows are
	 * redrawn; the VIP-discountable branch in getView multiplies the unit price by it.
	 */
	private double discountRate = 1.00;                        //用户的折扣百分比
	private View orderHeaderView;
	/**
	 * While an order awaits evaluation both footers are added together; the commented one starts
	 * shrunk to 1x1 dp and is widened only after task 31 succeeds, when the commenting footer is
	 * removed.
	 */
	private View commentedFooter, commentingFooter;
	private View payFooter;
	private View sundryFooter;
	private View commentedLayout;
	private View fillPostLayout;

    private final boolean pageDebugMode = false;
	private Dialog networkErrorDialog;
    private Dialog confirmDialog;
	private List<SundryInfoResponse> sundryList;
    private TextView  invoiceText;// 发票文本控件
	VAPreorderDetail preorderDetail = null;
	protected List<VAMenuPreorder> orderDishes;
	private boolean fromMenu;     //是否从菜单页进入
    AnimationDrawable animationDrawable = null;
	/**
	 * Created empty in initViews; onStop sends its ids in one task-73 request whenever it has
	 * entries and the detail has a non-zero id.
	 */
	List<Long> praiseDishIds = null;

	/**
	 * OnFinished re-queries while this is under 3, so a failing query is sent at most four times
	 * (the first try plus three retries) before a toast closes the page.
	 */
	private int retryCount = 0;                        //查询订单详情失败时的重试次数
	private boolean payClicked = false;
	private UUID orderId;

    private boolean fromMenuPending=false;//是否需要推送点评页面
    private boolean menuHintShown=false;//是否展示过推送
    private final ArrayList<VAPreorderDetail> preorderDetails = new ArrayList();
    private boolean dirtyFlag = false;

    private int smallPadding = 8;

    private int largePadding = 12;
	RelativeLayout bottomLayout;

	/**
	 * Set before the task-30 request goes out, so the evaluation info is requested at most once
	 * per fragment instance, even if that request fails.
	 */
	private boolean evaluationQueried = false;
	private VAClientQueryPreorderEvalutionInfoResponse evaluationInfo;
	/**
	 * 8, 7 and 6 stand for good, normal and bad throughout; the default 8 matches the good icon
	 * that initCommentingView animates as the preselected option.
	 */
	private int selectedEvaluation = 8;
	private String evaluationText = "";
	/**
	 * Set just before task 31 is sent so fillCommentedHeader shows the user's own text or choice
	 * instead of the server's evaluationContent; fillCommentedHeader clears it on first use.
	 */
	private boolean evaluationSubmitted = false;
    /**
     * Shown as the starting counter text when the commenting footer is built.
     */
    static final int INPUT_LIMIT = 200;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment;
     * OnFinished posts the delayed error-dialog runnables on it.
     */
    Handler mainHandler = new Handler();
    /** The confirm of the seat dialog and the cancel of the network error dialog: flips the swipe header. */
    final DialogHandler dialogHandler = new DialogHandler();

    class DialogHandler {
        void onConfirm() {
            flipLayout.startFlip();
        }
    }

	@Override
	public int getLayoutResource() {
		return R.layout.activity_preorder_detail;
	}

    @Override
    public void initView(LayoutInflater inflater) {

    }


    /**
     * EventBus calls this on the main thread; when isContextEnable holds, the host activity is
     * finished after a 500 ms delay.
     */
    public void onEventMainThread(SignalZeta event) {
		if (isContextEnable()) {
			VAAppManager.getAppManager().delayFinishActivity(getActivity(), 500);
		}
	}

	/**
	 * Extras are read before views are bound, and views must exist before refreshPreorderUi fills
	 * them. A detail passed in the arguments is shown at once with no network query; otherwise
	 * task 9 is requested with the orderId extra. The evaluation info is queried only when a
	 * preorderId above zero is known from either source.
	 */
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

        initExtras();
		initViews();
		//查询详情
		preorderDetail =(VAPreorderDetail) getArguments().get("VAPreorderDetail");
        if (preorderDetail != null) {
            preorderId=preorderDetail.preorderId;
        }
		if (preorderDetail == null) {
			queryPreorder(orderId);
		} else {
			refreshPreorderUi();
		}
		if (preorderId > 0) {
			queryEvaluationInfo(preorderId);
		}
		ViewConfiguration configuration = ViewConfiguration.get(getActivity());
		int touchSlop = configuration.getScaledTouchSlop();
	}

    /**
     * Reads the host activity's intent, not the fragment arguments. orderId is read only when
     * preorderId is present, so an intent carrying just orderId leaves it null and queryPreorder
     * then sends nothing.
     */
    private void initExtras() {
        final Intent intent = mActivity.getIntent();
        final Bundle bundle = intent.getExtras();
        if (bundle != null) {
            if (bundle.containsKey("preorderId")) {
                preorderId=bundle.getLong("preorderId");
                orderId=(UUID) bundle.getSerializable("orderId");
            }
        }
        // The mere presence of fromMenu, whatever its value, arms the delayed coupon prompts in
        // refreshPreorderUi and calls savePaySuccessCount.
        if(bundle != null && bundle.containsKey("fromMenu")){
            fromMenuPending=true;
            mActivity.savePaySuccessCount();
            fromMenu=bundle.getBoolean("fromMenu");
        }
    }
	/**
	 * Runs once the detail is known, from onActivityCreated or a successful task-9 response. Title
	 * and bottom-button text follow isUsed, and values outside 0 to 4 leave both unchanged. It
	 * then records restaurantId and rebuilds the list via loadOrderDishes.
	 */
	private void refreshPreorderUi() {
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
					// For a consumed order, isApproved 1 hides the fill-post button but keeps its
					// space, since INVISIBLE still takes part in layout.
					if(preorderDetail.isApproved==1){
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
			
			// Unpaid orders get an alter icon because onClick makes this same button edit the
			// existing order instead of copying it.
			if (preorderDetail.isUsed == 0) {
				ViewUtil.setDrawable(copyButton, getResources().getDrawable(R.drawable.order_detail_alter_selector));
			} else {
				ViewUtil.setDrawable(copyButton, getResources().getDrawable(R.drawable.order_detail_copy_selector));
			}

			// The coupon share button shows only while shareCouponCount is positive; zero or
			// negative hides it with GONE.
			if(preorderDetail.shareCouponCount<=0){//已领完
				couponSharedButton.setVisibility(View.GONE);
			}else{
				couponSharedButton.setVisibility(View.VISIBLE);
			}
			// Refunded, refunding and expired orders get the cancel background; every other status
			// gets the red button selector.
			if (preorderDetail.isUsed == 4 || preorderDetail.isUsed == 3) {
				ViewUtil.setDrawable(bottomRightButton, getResources().getDrawable(R.drawable.order_detail_cancel));
			} else if (preorderDetail.isContantExpireRedEnvelope) {
				ViewUtil.setDrawable(bottomRightButton, getResources().getDrawable(R.drawable.order_detail_cancel));
			} else {
				ViewUtil.setDrawable(bottomRightButton, getResources().getDrawable(R.drawable.selector_red_btback));
			}
			restaurantId = preorderDetail.restaurantId;
			loadOrderDishes();
            // Each refresh while fromMenuPending is still set schedules the runnables again;
            // openFoodDiaries and openCouponShare clear that flag to stop repeats.
            if(fromMenuPending&&!menuHintShown){
                Handler handler = new Handler();
                handler.postDelayed(new FoodDiariesCouponRunnable(this),1000);
            }
			if(fromMenuPending){
				Handler handler = new Handler();
				handler.postDelayed(new ShareCouponRunnable(this),1000);
			}
		}
	}

	private void closePage() {
        finish();

	}

    /**
     * 确认入座
     */
	final void confirmPreorder() {
        AppLogger.logWarn("request confirm");
		VAClientPreOrderConfirmRequest request = new VAClientPreOrderConfirmRequest();
		request.preOrder19dianId = preorderId;
		VolleyHttpClient.httpPost(79, request, VAClientPreOrderConfirmResponse.class, this);
    }

    private void bindFlipListener() {
        flipLayout.setOnFlipListener(new PreOrderFlipListener(this));
    }

    /**
     * 入座成功
     */
    private void onConfirmSuccess() {
        // Updates the screen locally instead of re-querying the order: the header turns to its
        // seated look, the status becomes 2 and awaiting evaluation, and the pay footer's refund
        // row and its divider are hidden.
        AppLogger.logError((Object) "\u6210\u529f\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002");
        ViewUtil.setDrawable(touchHeadView, getResources().getDrawable(R.drawable.back_used));
        touchHeaderText.setText("入座成功");
        toBottomButton.setVisibility(View.VISIBLE);
        flipLayout.startFlip();
		// These two fields must change before updateCommentFooter runs below, because it reads
		// them to decide that the commenting footer pair is added.
		preorderDetail.isNotEvaluated = true;
        preorderDetail.isUsed = 2;
        // 点击菜品入座成功后，防止滑动与翻转冲突
        touchHeadView.setOnTouchListener(null);
        // payFooter is the view from addPayFooter, already in the list, so it is hidden in place
        // instead of rebuilt.
        payFooter.findViewById(R.id.ll_refund_info).setVisibility(View.GONE);
        payFooter.findViewById(R.id.pay_footer_moneyback_topline).setVisibility(View.GONE);
        // 更新“点评”区域内容
        updateCommentFooter();

        // Seat time is the device clock divided down to seconds, the same unit fillOrderHeader
        // passes for lastConfirmTime.
        seatTimeText.setText(VADataFormat.DateFormat(System.currentTimeMillis() / 1000, "yyyy-MM-dd HH:mm"));
        seatTimeTitle.setText("入座时间");
        mContentView.getActionBar().setTitle("消费完成");
        bottomRightButton.setText("补差价");
    }
	
	/**
	 * Builds a new dialog only when none is showing, so repeated failures do not stack dialogs.
	 * Back dismisses it, but a touch outside does not.
	 */
	final void showNetworkErrorDialog() {
		if (networkErrorDialog == null || (!networkErrorDialog.isShowing())) {
        networkErrorDialog = new CustomDialog.Builder(mActivity, R.layout.dialog_new_two_btn)
								.setTitle("")
								.setMessage("网络不给力呀～")
				.setPositiveButton("重试", new PreOrderDetailRetryDialogListener(this))
                .setNegativeButton(R.string.app_upgrade_cancel,new PreOrderDetailConfirmDialogListener(this))
								.create();
		networkErrorDialog.setCancelable(true);
		networkErrorDialog.setCanceledOnTouchOutside(false);
		networkErrorDialog.show();
		}
	}
    /**
     * Same single-instance pattern as the network dialog; the message warns that once seating is
     * confirmed the order counts as consumed and can no longer be refunded.
     */
    private void showConfirmDialog(){
        if (confirmDialog==null||(!confirmDialog.isShowing())){
            confirmDialog=new CustomDialog.Builder(mActivity,R.layout.dialog_new_two_btn)
                    .setTitle("")
                    .setMessage("确认入座后，订单将被视为已消费，不再支持退款").setPositiveButton(R.string.app_upgrade_confirm,new PreOrderDetailOkDialogListener(this))
                    .setNegativeButton(R.string.app_upgrade_cancel,new PreOrderDetailDismissListener(this))
                    .create();
            confirmDialog.setCancelable(true);
            confirmDialog.setCanceledOnTouchOutside(false);
            confirmDialog.show();
        }
    }

    /**
     * 初始化控件
     */
	private void initViews() {
        flipLayout = (FlipLayout) findView(R.id.fliplayout);
        bindFlipListener();
        orderListView = (ListView) findViewById(R.id.lv_preorder_list);
        bottomRightButton = (TextView) findViewById(R.id.textView_bottom_right);
		bottomRightButton.setOnClickListener(this);

        shopDetailButton = (ImageView) findViewById(R.id.imageView_bottom_shop_detail);
		shopDetailButton.setOnClickListener(this);

        copyButton = (ImageView) findViewById(R.id.imageView_bottom_copy);
		copyButton.setOnClickListener(this);

        couponSharedButton = (ImageView) findViewById(R.id.imageView_bottom_coupon_shared);
		couponSharedButton.setOnClickListener(this);
		// The inline defaults are replaced by DensityUtil.dip2px values for 4 and 6 dp on the
		// current screen.
		smallPadding = DensityUtil.dip2px(getApplicationContext(), 4);
		largePadding = DensityUtil.dip2px(getApplicationContext(), 6);

		praiseDishIds = new ArrayList<Long>();
		firstPayGuide = (ImageView) findViewById(R.id.first_pay_guid);
		bottomLayout = (RelativeLayout) findViewById(R.id.layout_order_detail_bottom);
		firstPayGuide.setOnClickListener(new PreOrderDetailToggleClickListener(this));
    }

	/**
	 * Returns early when the order id is 0; otherwise the ids go out as task 73. OnFinished has no
	 * case for 73, so the response only hides the progress bar.
	 */
	public void praiseDishes(long preorderId, List<Long> dishIds) {
		if (preorderId == 0l || dishIds.size() < 0) {
			return;
		}
        VAClientDishPraiseRequest request = new VAClientDishPraiseRequest();
        request.setPreOrderId(preorderId);
		request.setDishIdList(dishIds);
        VolleyHttpClient.httpPost(73, request, VAClientDishPraiseResponse.class, this);
    }

	/**
	 * A null orderId sends nothing and produces no callback; a sent query is answered in
	 * OnFinished under task 9.
	 */
	public void queryPreorder(UUID orderId) {
		if (orderId != null) {
			VAClientPreOrderQueryRequest request = new VAClientPreOrderQueryRequest();
			request.orderId = orderId;
        VolleyHttpClient.httpPost(9, request, VAClientPreOrderQueryResponse.class, this);
    }
    }

    /**
     * 查询评论信息
     * @param preorderId 需要查询的单据id
     */
	private void queryEvaluationInfo(long preorderId) {
		// The flag is set before sending, so a failed task-30 query is not retried; a successful
		// one is kept in evaluationInfo.
		if (!evaluationQueried) {
			evaluationQueried = true;
			VAClientQueryPreorderEvalutionInfoRequest request = new VAClientQueryPreorderEvalutionInfoRequest();
			request.preorderId = preorderId;
        VolleyHttpClient.httpPost(30, request, VAClientQueryPreorderEvalutionInfoResponse.class, this);
    }
	}

    /**
     * 提交评论
     */
	private void submitEvaluation() {
		// Sends whatever selectedEvaluation and evaluationText hold; onClick sets both just before
		// calling this, and OnFinished case 31 swaps the footers on success.
		VAClientEvalutPreorderRequest request = new VAClientEvalutPreorderRequest();
		request.preorderId = preorderId;
        request.value = selectedEvaluation;
        request.evaluationContent = evaluationText;
        VolleyHttpClient.httpPost(31, request, VAClientEvalutPreorderResponse.class, this);
    }

    /**
     * 加载订单中的菜品
     */
	private void loadOrderDishes() {
		// The adapter holds this same list object, so it is cleared and refilled instead of
		// replaced; assigning a new list would leave the adapter showing the old rows.
		if (orderDishes == null) {
        orderDishes = new ArrayList<VAMenuPreorder>();
    }
        orderDishes.clear();
		if (this.preorderDetail != null) {
			// This local shadows the field; it stays null when orderInJson is empty, which is the
			// direct-payment case that onClick rejects with a toast for edit or copy.
			List<VAMenuPreorder> orderDishes = null;                //包含在此单中的商品
			List<VAMenuPreorder> orderDishesWithOptions;                //加入点赞信息后的商品
			if (this.preorderDetail.orderInJson != null && !TextUtils.isEmpty(this.preorderDetail.orderInJson)) {
				orderDishes = JsonParse.getInstance().orderInJsonParse(this.preorderDetail.getOrderInJson());
                // Same object as orderDishes, so the praise data merged below lands in the list
                // that is later copied into the field.
                orderDishesWithOptions = orderDishes;
				List<OrderDishOtherInfo> orderDishOtherList = this.preorderDetail.getOrderDishOtherList();
					//菜品中加入点赞信息
					if (orderDishOtherList != null && orderDishOtherList.size() > 0) {
						// Matches by dish id and copies image, praise count and praise flag into
						// every parsed row with that id; for example, an extra-info entry for dish
						// 12 updates each row whose mDishId is 12.
						for (int i = 0; i < orderDishOtherList.size(); i++) {
							for (int j = 0; j < orderDishesWithOptions.size(); j++) {
								if (orderDishesWithOptions.get(j).mDishId == orderDishOtherList.get(i).dishId.longValue()) {
									orderDishesWithOptions.get(j).orderDishImageUrl = orderDishOtherList.get(i).orderDishImageUrl;
									orderDishesWithOptions.get(j).orderDishPariseNum = orderDishOtherList.get(i).orderDishPraiseNum;
									orderDishesWithOptions.get(j).orderDishIsPraise = orderDishOtherList.get(i).orderDishIsPraise;
								}
							}
						}
                    }

			}
			discountRate = this.preorderDetail.currentDiscount;
            // On the first load fillByStatus adds headers and footers before the adapter is
            // attached; later loads reuse the adapter and only swap those views.
            fillByStatus();

            if(orderAdapter == null) {
                orderAdapter = new PreOrderAdapter(this.orderDishes);
                orderListView.setAdapter(orderAdapter);
            }
            // Rows are added after fillByStatus and after the adapter exists, and the notify call
            // below redraws them.
            if (orderDishes != null) {
                if (orderDishes.size() != 0) {
                    this.orderDishes.addAll(orderDishes);
                }
            }
            orderAdapter.notifyDataSetChanged();

		}
	}


	/**
	 * 填充已经提交过评论的结果
	 */
	@SuppressWarnings("deprecation")
	private View fillCommentedHeader(View view) {
        // Icon and label follow evaluationValue 8, 7 or 6; any other value leaves the layout's
        // defaults.
        ImageView commentTypeImage = (ImageView) view.findViewById(R.id.img_cmt2);
        TextView commentTypeText = (TextView) view.findViewById(R.id.tv_cmt2);
        TextView commentInfoText = (TextView) view.findViewById(R.id.tv_cmt_info2);

		if (preorderDetail.evaluationValue == 8) {
            ViewUtil.setDrawable(commentTypeImage, getResources().getDrawable(R.drawable.good_comments_gif1));
            commentTypeText.setText(R.string.good_comment);
        } else if (preorderDetail.evaluationValue == 7) {
            ViewUtil.setDrawable(commentTypeImage, getResources().getDrawable(R.drawable.normal_comments_gif4));
            commentTypeText.setText(R.string.normal_comment);
        } else if (preorderDetail.evaluationValue == 6) {
            ViewUtil.setDrawable(commentTypeImage, getResources().getDrawable(R.drawable.bad_comments_gif1));
            commentTypeText.setText(R.string.bad_comment);
        }

		// Right after a submit, non-empty typed text is shown; empty text falls back to the label
		// of the selected option, for example "good" for 8.
		if (evaluationSubmitted) {
			evaluationSubmitted = false;
			if (!evaluationText.equals("") && !evaluationText.equals(R.string.comment_hint)) {
				commentInfoText.setText(evaluationText);
			} else {
				switch (selectedEvaluation) {
					case 8:
						commentInfoText.setText(R.string.good_comment);
						break;
					case 7:
						commentInfoText.setText(R.string.normal_comment);
						break;
					case 6:
						commentInfoText.setText(R.string.bad_comment);
						break;
					default:
						break;
                }
			}
        } else {
			// Outside a fresh submit, the text comes from the server's evaluationContent on the
			// detail.
			commentInfoText.setText(preorderDetail.evaluationContent);
        }
        return view;
    }

    /**
     * 初始化评论区域
     */
    private View initCommentingView(View view) {

		// Binds the commenting footer; the good icon's animation is started at once because
		// selectedEvaluation starts at 8.
		inputLimitText = (TextView) view.findViewById(R.id.tv_input_limit);
        inputLimitText.setText(INPUT_LIMIT+"");
        descriptionEdit = (EditText) view.findViewById(R.id.rating_description);
        descriptionEdit.setOnTouchListener(new PreOrderDetailInputTouchListener(this));

        goodIcon = (ImageView) view.findViewById(R.id.imageView_good);
        // The background must be an AnimationDrawable for the cast below; the field keeps it so
        // resetEvaluationOptions can stop it when another option is picked.
        goodIcon.setBackgroundResource(R.animator.good_comments_gif);
        animationDrawable = (AnimationDrawable) goodIcon.getBackground();
        animationDrawable.start();

        normalIcon = (ImageView) view.findViewById(R.id.imageView_normal);
        badIcon = (ImageView) view.findViewById(R.id.imageView_bad);

        goodIcon.setOnTouchListener(this);
        normalIcon.setOnTouchListener(this);
        badIcon.setOnTouchListener(this);

        goodText = (TextView) view.findViewById(R.id.textView_good);
        goodText.setTextColor(getResources().getColor(R.color.comments_red));
		goodText.setShadowLayer(2, 1, 1, R.color.comments_shadow);
        normalText = (TextView) view.findViewById(R.id.textView_normal);
        badText = (TextView) view.findViewById(R.id.textView_bad);
        shareButton = (TextView) view.findViewById(R.id.tv_share1);
        shareButton.setOnClickListener(this);

        // Typing and focus handling go to the helper listeners, which receive this fragment.
        descriptionEdit.addTextChangedListener(new DescriptionTextWatcher(this));
		descriptionEdit.setOnFocusChangeListener(new HintFocusListener(this));
		return view;
    }

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Posts the list position with the final state, when a detail was loaded.
		if (mActivity.getIntent().hasExtra("position") && preorderDetail != null) {
			de.greenrobot.event.EventBus.getDefault().post(new CountedFlag(mActivity.getIntent().getIntExtra("position", 0),
					preorderDetail.isUsed, preorderDetail.isNotEvaluated));
		}
	}


    /**
     * 支付底部
     */
	private void addPayFooter() {

		// Always rebuilds the pay footer, removing the previous one first, so its values match the
		// current detail.
		if (payFooter != null) {
			orderListView.removeFooterView(payFooter);
		}
		payFooter = LayoutInflater.from(getApplicationContext()).inflate(R.layout.order_detail_pay_footer, null);
		orderListView.addFooterView(fillPayFooter(payFooter));
	}

    /**
     * 杂项费用底部
     */
	private void addSundryFooter() {
		// A refresh whose detail has no sundries removes the old footer and adds none.
		if (sundryFooter != null) {
			orderListView.removeFooterView(sundryFooter);
		}
		sundryList = preorderDetail.getSundryList();
		if (CollectionUtil.isNotEmpty(sundryList)) {
			sundryFooter = LayoutInflater.from(getApplicationContext()).inflate(R.layout.order_detail_sundry_footer, null);
			orderListView.addFooterView(fillSundryList(sundryFooter));
		}
	}

    /**
     * 订单头部
     */
	private void addOrderHeader() {
		// With no header yet one is added; otherwise the previous order header is removed before a
		// freshly filled one is added, so repeated refreshes keep one copy.
		if (orderListView.getHeaderViewsCount() == 0) {
			orderHeaderView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.header_order_detail, null);
			orderListView.addHeaderView(fillOrderHeader(orderHeaderView));
		} else {
			orderListView.removeHeaderView(orderHeaderView);
			orderHeaderView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.header_order_detail, null);
			orderListView.addHeaderView(fillOrderHeader(orderHeaderView));
		}
	}

    /**
     * 点评区域
     */
	private void updateCommentFooter() {
		// The commenting footer is removed only inside this check; since both footers are always
		// added together, a commenting footer never exists without a commented one.
		if (commentedFooter != null) {
			orderListView.removeFooterView(commentedFooter);
			if(commentingFooter != null) orderListView.removeFooterView(
                    commentingFooter);
		}
		// Orders awaiting evaluation that are not refunded or refunding get the input footer plus
		// the shrunk result footer; an evaluated status-2 order gets only the filled result;
		// anything else gets neither.
		if (preorderDetail.isNotEvaluated && preorderDetail.isUsed != 3 && preorderDetail.isUsed != 4) {
			commentingFooter = LayoutInflater.from(getApplicationContext()).inflate(R.layout.order_detail_commenting_header, null);
			orderListView.addFooterView(initCommentingView(commentingFooter));
			commentedFooter = LayoutInflater.from(getApplicationContext()).inflate(R.layout.order_detail_commented_header, null);
			orderListView.addFooterView(commentedFooter);
			commentedLayout = commentedFooter.findViewById(R.id.layout_commented_header);
			// 1x1 dp keeps the result footer in the list but effectively hidden until a successful
			// task 31 widens it to full width.
			commentedLayout.setLayoutParams(new AbsListView.LayoutParams(DensityUtil.dip2px(mActivity,1), DensityUtil.dip2px(mActivity,1)));
		} else if (preorderDetail.isUsed == 2) {
			commentedFooter = LayoutInflater.from(getApplicationContext()).inflate(R.layout.order_detail_commented_header, null);
			orderListView.addFooterView(fillCommentedHeader(commentedFooter));
		}
	}

    /**
     * 填充支付底部
     */
	private View fillPayFooter(View view) {

        // Also called on the existing payFooter after a successful evaluation, so every part here
        // must tolerate being filled twice.
        View moneybackTopline=view.findViewById(R.id.pay_footer_moneyback_topline);

        RelativeLayout invoiceLayout = (RelativeLayout) view.findViewById(R.id.ll_invoice_layout);
        invoiceText = (TextView) view.findViewById(R.id.textView_invoice_content);
        invoiceText.setText(preorderDetail.invoiceTitle);
        invoiceLayout.setOnClickListener(this);
        TextView preOrderPrice = (TextView) view.findViewById(R.id.tv_preorder_original_price);
		// Original price is the server's calculated sum; the pay price below is the uxian price
		// sum, and the discount line is their difference, for example 100 and 85 give 15.
		preOrderPrice.setText("￥" + VADataFormat.format("0", preorderDetail.detailServerCalculatedSum));

        fillPostLayout = view.findViewById(R.id.layout_fillpost);
        fillPostText = (TextView) view.findViewById(R.id.tv_fillPost);
		fillPostText.setText("￥" + VADataFormat.format("0", preorderDetail.compensatePrice));
		// The fill-post row is hidden only when compensatePrice is exactly 0.
		if (preorderDetail.compensatePrice == 0) {
            fillPostLayout.setVisibility(View.GONE);
        } else {
            fillPostLayout.setVisibility(View.VISIBLE);
        }
        LinearLayout discountPayLayout = (LinearLayout) view.findViewById(R.id.ll_discount_pay_info);
        TextView discountPayText = (TextView) view.findViewById(R.id.discount_pay_price);
		// The discount row's visibility follows verifiedSaving, while its amount is derived from
		// the two sums.
		if (preorderDetail.verifiedSaving > 0) {
            discountPayLayout.setVisibility(View.VISIBLE);
        } else {
            discountPayLayout.setVisibility(View.GONE);
        }
		discountPayText.setText("￥" + VADataFormat.format("0", preorderDetail.detailServerCalculatedSum - preorderDetail.detailServerUxianPriceSum));

        TextView realPricePayText = (TextView) view.findViewById(R.id.tv_realPrice_pay_price);
        TextView realTitle = (TextView) view.findViewById(R.id.realPrice_pay_title);
		realPricePayText.setText("￥" + VADataFormat.format("0", preorderDetail.detailServerUxianPriceSum));

        TextView totalPriceText = (TextView) view.findViewById(R.id.tv_detail_header_subtotal);
        LinearLayout payInfoContainers = (LinearLayout) view.findViewById(R.id.layout_pay_container);
		// Clearing first keeps a refill from duplicating the pay-mode rows.
		if (payInfoContainers.getChildCount() > 0) {
			payInfoContainers.removeAllViews();
        }

		if (this.preorderDetail.payModeList != null && this.preorderDetail.payModeList.size() > 0) {
            View dividerLineView = null;
			for (OrderPayMode mode : this.preorderDetail.payModeList) {
				View modeView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.pay_footer_model, null);
                TextView payTitleText = (TextView) modeView.findViewById(R.id.pay_title);
                TextView payPriceText = (TextView) modeView.findViewById(R.id.pay_price);
                dividerLineView = modeView.findViewById(R.id.view_line);
                payTitleText.setText(mode.payModeName);
                // Status 102 shows the paid amount alone; 105 adds the refunded amount, 107 the
                // amount being refunded, 108 marks it void; any other status leaves the price text
                // as inflated.
                if (mode.status == 102) {
                    payPriceText.setText("￥" + VADataFormat.format("0", mode.payAmount));
                } else if (mode.status == 105) {
                    payPriceText.setText("￥" + VADataFormat.format("0", mode.payAmount) + "(已退￥" + VADataFormat.format("0", mode.refundAmount) + ")");
                } else if (mode.status == 107) {
                    payPriceText.setText("￥" + VADataFormat.format("0", mode.payAmount) + "(退款中￥" + VADataFormat.format("0", mode.refundAmount) + ")");
                } else if (mode.status == 108) {
                    payPriceText.setText("￥" + VADataFormat.format("0", mode.payAmount) + "(作废)");
                }
                payInfoContainers.addView(modeView);
            }
            // Only the last row's divider is hidden, because the loop leaves the variable pointing
            // at it.
            if (dividerLineView != null) {
                dividerLineView.setVisibility(View.GONE);
            }
        } else {
            view.findViewById(R.id.pay_line_top).setVisibility(View.GONE);
            view.findViewById(R.id.pay_line_bottom).setVisibility(View.GONE);
        }


		// The total line appears only when the detail carries per-dish extra info.
		if (this.preorderDetail.orderDishOtherList != null && this.preorderDetail.orderDishOtherList.size() > 0) {
			totalPriceText.setVisibility(View.VISIBLE);
			totalPriceText.setText("合计:￥" + VADataFormat.format("", preorderDetail.detailServerCalculatedSum));
        } else {
            totalPriceText.setVisibility(View.GONE);
        }
        LinearLayout refundLayout = (LinearLayout) view.findViewById(R.id.ll_refund_info);

		// The refund entry is offered only for paid, status-1 orders, matching the status check in
		// onClick.
		if (preorderDetail.isUsed == 1) {
			refundLayout.setVisibility(View.VISIBLE);
            moneybackTopline.setVisibility(View.VISIBLE);
			refundLayout.setOnClickListener(this);
			if (preorderDetail.isContantExpireRedEnvelope) {
            }
        } else {
            refundLayout.setVisibility(View.GONE);
            moneybackTopline.setVisibility(View.GONE);
        }

		return view;
    }

	/**
	 * For each evaluation icon, ACTION_DOWN shows the pressed drawable and ACTION_UP selects the
	 * option and stores 8, 7 or 6. Returning true consumes every event on these views.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
			case R.id.imageView_good:
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					umengEvent(getApplicationContext(), "review_event", "review_favorable_p");
                    ViewUtil.setDrawable(goodIcon, getResources().getDrawable(
                            R.drawable.good_comments_click));
                }
                // Good and normal turn the submit button into a submit label; bad switches it to a
                // complaint label and style.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    shareButton.setText("提交\n评论");
                    ViewUtil.setDrawable(shareButton, getResources().getDrawable(
                            R.drawable.comment_button_selector));
                    selectEvaluationOption(goodIcon, R.animator.good_comments_gif,
                            goodText);
                    selectedEvaluation = 8;
				}
				// Set on every event for the icon, but onClick replaces it with the edit box's
				// trimmed text just before submitting.
				evaluationText = getString(R.string.good_comment);
				break;
			case R.id.imageView_normal:
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					umengEvent(getApplicationContext(), "review_event", "review_general_p");
					ViewUtil.setDrawable(normalIcon, getResources()
							.getDrawable(R.drawable.normal_comments_click));
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					shareButton.setText("提交\n评论");
					ViewUtil.setDrawable(shareButton, getResources()
							.getDrawable(R.drawable.comment_button_selector));
					selectEvaluationOption(normalIcon,
							R.animator.normal_comments_gif, normalText);
					selectedEvaluation = 7;
                }
				evaluationText = getString(R.string.normal_comment);
				break;
			case R.id.imageView_bad:
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					umengEvent(getApplicationContext(), "review_event", "review_poor_p");
					ViewUtil.setDrawable(badIcon, getResources().getDrawable(R.drawable.bad_comments_click));
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					ViewUtil.setDrawable(shareButton, getResources()
							.getDrawable(R.drawable.comment_complaint_button_selector));
					shareButton.setText("我要\n投诉");
					selectEvaluationOption(badIcon, R.animator.bad_comments_gif,
							badText);
					selectedEvaluation = 6;
				}
				evaluationText = getString(R.string.bad_comment);
				break;
			default:
				break;
		}
		return true;
	}


	/**
	 * 选择别的项(选好评 中评 差评就改变原图和所有改变字体颜色gone动画)
	 */
	public void selectEvaluationOption(ImageView imageView, int drawId, TextView textView) {
		// Resets all three options first; the field then points at the new animation, so the next
		// reset stops it.
		resetEvaluationOptions();
		imageView.setBackgroundResource(drawId);
		animationDrawable = (AnimationDrawable) imageView.getBackground();
		textView.setTextColor(getResources().getColor(R.color.comments_red));
		textView.setShadowLayer(2, 1, 1, R.color.comments_shadow);
		if (animationDrawable != null && !animationDrawable.isRunning()) {
			animationDrawable.start();
		}
	}

	private void resetEvaluationOptions() {
		goodIcon.setBackgroundResource(R.drawable.good_comments_unclick);
		normalIcon.setBackgroundResource(R.drawable.normal_comments_unclick);
		badIcon.setBackgroundResource(R.drawable.bad_comments_unclick);
		resetTextStyle(goodText);
		resetTextStyle(normalText);
		resetTextStyle(badText);
		// Only the animation last held in the field is stopped, which is the one most recently
		// started.
		if (animationDrawable != null && animationDrawable.isRunning()) {
			animationDrawable.stop();
		}
	}

	/**
	 * 改变字体颜色
	 */
	public void resetTextStyle(TextView textView) {
		// A shadow radius of 0 removes the shadow added when the option was selected.
		textView.setTextColor(getResources().getColor(R.color.comments_gray));
		textView.setShadowLayer(0, 0, 0, R.color.comments_shadow);
	}

	/**
	 * 填充杂项费用列表
	 */

	private View fillSundryList(View view) {
		// Rows are rebuilt from scratch; null entries are skipped.
		if (preorderDetail.getSundryList() != null) {
			sundryList = preorderDetail.getSundryList();
			LinearLayout layout = (LinearLayout) view.findViewById(R.id.other_sundry);
			layout.removeAllViews();
			if (sundryList != null && sundryList.size() > 0) {
				for (int i = 0; i < sundryList.size(); i++) {
					SundryInfoResponse sundryInfoResponse = sundryList.get(i);
					if (sundryInfoResponse != null) {
						View childView = LayoutInflater.from(mActivity).inflate(R.layout.item_other_sundry, null);
                        TextView sundryText = (TextView) childView.findViewById(R.id.sundry_name);
                        TextView sundryPriceText = (TextView) childView.findViewById(R.id.tv_other_count);
						sundryText.setText(sundryInfoResponse.getSundryName());
                        TextView sundryPriceDetailText = (TextView) childView.findViewById(R.id.sundry_price);

                        // Charge mode 2 is a percentage row; other rows show a quantity when it is
                        // non-zero.
                        if (sundryInfoResponse.quantity != 0
                                || sundryInfoResponse.sundryChargeMode == 2.0) {
                            // The rate text gets sundryPrice divided by price and price times 100
                            // as a percent; for example price 0.1 and sundryPrice 5 give 50 and
                            // 10%.
                            if (sundryInfoResponse.sundryChargeMode == 2.0) {
                                double sundryPriceRate = sundryInfoResponse.sundryPrice
                                        / sundryInfoResponse.price;
                                sundryPriceText.setText(String.format(
                                        getString(R.string.percent_info_detail), String
                                                .valueOf(VADataFormat.format("0",
                                                        sundryPriceRate)),
                                        VADataFormat.format("0",
                                                sundryInfoResponse.price * 100) + "%"));
                                sundryPriceDetailText.setText("￥"
                                        + VADataFormat.format("0",
                                        sundryInfoResponse.sundryPrice));
                            } else {
                                sundryPriceText.setText(" X "
                                        + VADataFormat.format("0",
                                        sundryInfoResponse.quantity));
                                sundryPriceDetailText.setText("￥"
                                        + VADataFormat.format("0",
                                        sundryInfoResponse.sundryPrice));
                            }
                        } else {
                            // With zero quantity only mode 1 shows an amount; other modes show
                            // just the name.
                            if (sundryInfoResponse.sundryChargeMode == 1.0) {
                                sundryPriceDetailText.setText("￥"
                                        + VADataFormat.format("0",
                                        sundryInfoResponse.sundryPrice));
                            }
                        }
						layout.addView(childView);
					}
                }
            }
        }
        return view;
    }

	private View fillOrderHeader(View view) {
		// Nothing is bound without a detail, and onConfirmSuccess needs the header views assigned
		// here.
		if (this.preorderDetail != null) {

            touchHeadView = view.findViewById(R.id.touch_head);
            touchHeaderText = (TextView) view.findViewById(R.id.touch_header_tv);
            seatTimeTitle = (TextView) view.findViewById(R.id.header_seattime_show);
            seatTimeText = (TextView) view.findViewById(R.id.header_seat_time);
            toBottomButton = (TextView) view.findViewById(R.id.btn_to_bottom);
            toBottomButton.setOnClickListener(this);
            toBottomButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

			// A seated order shows the seated look and seat time; any other status gets the swipe
			// listener and registers the header as the flip's front view.
			if (preorderDetail.isUsed == 2) {
                ViewUtil.setDrawable(touchHeadView, getResources().getDrawable(
                        R.drawable.back_used));
                touchHeaderText.setText("入座成功");
                toBottomButton.setVisibility(View.VISIBLE);
                seatTimeText.setText(VADataFormat.DateFormat(
                        (long) preorderDetail.lastConfirmTime, "yyyy-MM-dd HH:mm"));
            } else {
                // fillByStatus uses this header for statuses 1 and 2, so the swipe listener is
                // attached only for paid orders that are not expired.
                touchHeadView.setOnTouchListener(new SwipeTouchListener(
                        mActivity));
                flipLayout.setFrontView(touchHeadView, 12);
                seatTimeTitle.setText("");
                toBottomButton.setVisibility(View.GONE);
            }

            TextView priceTextView = (TextView) view.findViewById(R.id.price);

            TextView restaurantNameTextView = (TextView) view.findViewById(
                    R.id.shop_name);
            TextView restaurantName = (TextView) view.findViewById(
                    R.id.payee);
            TextView orderPersonPhone = (TextView) view.findViewById(
                    R.id.phone_body);
            TextView payeeShow = (TextView) view.findViewById(
                    R.id.payee_show);

			// A payee of 2 to 4 characters is shown with its first character replaced by an
			// asterisk, for example 3 characters become an asterisk plus the last 2; otherwise the
			// payee and its label are blanked.
			if (!TextUtils.isEmpty(preorderDetail.payee) && preorderDetail.payee.length() != 1 && preorderDetail.payee.length() <= 4) {
				restaurantName.setText("*" + preorderDetail.payee.substring(1));
            } else {
                payeeShow.setText("");
                restaurantName.setText("");
            }
            restaurantNameTextView.setText(preorderDetail.restaurantName);
			priceTextView.setText("￥" + VADataFormat.formatRoundDouble(preorderDetail.detailServerUxianPriceSum));
			// The cached phone is grouped as its first 3 characters, the next 4, then the rest, so
			// 11 digits become 3-4-4.
			orderPersonPhone.setText(VAAppAplication.mCacheData.getPhone().substring(0, 3) + "-" + VAAppAplication.mCacheData.getPhone().substring(3, 7) + "-" + VAAppAplication.mCacheData
					.getPhone().substring(7));
			view.findViewById(R.id.header_attention_img).setOnClickListener(this);
            TextView orderTimeText;
            orderTimeText = (TextView) view.findViewById(R.id.textView_order_time);
			if (preorderDetail.isUsed == 3 || preorderDetail.isUsed == 4) {
				orderTimeText.setText(getString(R.string.refund_time)
						+ VADataFormat.DateFormat((long) preorderDetail.usedDateTime, "yyyy-MM-dd HH:mm"));
            } else {
                orderTimeText.setText(getString(R.string.order_time)
                        + VADataFormat.DateFormat((long) preorderDetail.usedDateTime, "yyyy-MM-dd HH:mm"));
            }

			// The award row shows only when award info exists with a positive awardType, which
			// lets onClick read awardShowUrl without a null check on it.
			if (preorderDetail.userAwardInfo == null || preorderDetail.userAwardInfo.awardType <= 0) {
				view.findViewById(R.id.ll_award).setVisibility(View.GONE);
			} else {
				view.findViewById(R.id.ll_award).setVisibility(View.VISIBLE);
				view.findViewById(R.id.ll_award).setOnClickListener(this);
                TextView awardDesc = (TextView) view.findViewById(R.id.tv_award_desc);
                awardDesc.setText(preorderDetail.userAwardInfo.awardDesc);
            }

        }
        return view;
    }

    /**
     * 打开发票页面
     */
	private void openInvoice() {
		// Opened for result with request code 110.
		Intent intent = new Intent(mActivity, InvoicedActivity.class);
		intent.putExtra("preorderId", preorderDetail.getPreorderId());
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivityForResult(intent, 110);
		mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

	/**
	 * Writes the received label into the invoice text that fillPayFooter bound.
	 */
	public void onEventMainThread(LabelHolder holder) {
		invoiceText.setText(holder.label);
    }
	

	private void openRefund() {
		Intent intent = new Intent(mActivity, RefundActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtra("preorderId", preorderId);
		// A missing orderId is filled from the detail and kept in the field, so later requests
		// that read the field, such as requestFillPost, also use it.
		if (orderId == null) {
			orderId = preorderDetail.orderId;
        }
        intent.putExtra("orderId", orderId);
        intent.putExtra("restaurantId", preorderDetail.restaurantId);
        startActivity(intent);
    }
	
	@Override
	public void onStop() {
        // Pending praises go out as one task-73 request.
        super.onStop();
        if (preorderDetail != null && preorderDetail.preorderId != 0
				&& praiseDishIds != null && praiseDishIds.size() > 0) {
			praiseDishes(preorderDetail.preorderId, praiseDishIds);
        }

		// Posts the list update keyed by preorderId; onDestroy posts a separate flag keyed by the
		// list position.
		if (preorderDetail != null && preorderDetail.preorderId != 0) {
			de.greenrobot.event.EventBus.getDefault().post(new CountedFlag(preorderDetail.preorderId, preorderDetail.isUsed, preorderDetail.isNotEvaluated));
		}
	}

    /**
     * 打开美食日记页面
     */
	final void openFoodDiaries() {
		// Opened for result with request code 3.
		if (this.preorderDetail != null) {
        Intent intent = new Intent(mActivity, FoodDiariesActivity.class);
			intent.putExtra("foodDiariesUrl", preorderDetail.foodDiariesUrl);
			intent.putExtra("foodDiariesAfterShareUrl", preorderDetail.foodDiariesAfterShareUrl);
			intent.putIntegerArrayListExtra("haveSharedType", preorderDetail.haveSharedType);
			intent.putExtra("shopLogoUrl", preorderDetail.shopLogoUrl);
			intent.putExtra("shareTitle",preorderDetail.snsMessageJson);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivityForResult(intent, 3);
			mActivity.overridePendingTransition(R.anim.fooddiaries_push_bottom_in, R.anim.fooddiaries_push_bottom_out);
			// Clearing the flag stops later refreshes from scheduling the post-payment prompts
			// again.
			fromMenuPending=false;

        }
    }

	@Override
	public void onClick(View v) {
        // Dispatches by the clicked view's id; bottom-right actions depend on isUsed and on
        // shopIsHandle, and a shop that is not handled gets a toast instead of navigation.
        switch (v.getId()) {
			case R.id.textView_bottom_right:
                if (this.preorderDetail != null) {
					switch (preorderDetail.isUsed) {
						case 0:// 待支付
							// Paying reopens the shop screen with the current dishes, or with the
							// calculated sum as a direct-pay amount when the order has no dishes,
							// then finishes this page.
							if (preorderDetail.shopIsHandle) {
								umengEvent(getActivity().getApplicationContext(), "review_event",
										"review_pay_p");
								Intent intent = new Intent(getActivity(), ShopActivity.class);
								intent.putExtra("SHOP_ACTIVITY_TAB", 0);
								intent.putExtra("restaurantId", preorderDetail.restaurantId);

								intent.putExtra("preorderId", preorderId);
								intent.putExtra("fromOrderList", "fromOrderList");
								if (CollectionUtil.isNotEmpty(orderDishes)) {
									intent.putExtra("dishList", (ArrayList<VAMenuPreorder>)orderDishes);
                }else{
									intent.putExtra("directPayNum", preorderDetail.detailServerCalculatedSum);
                }
                startActivity(intent);
								getActivity().finish();
							} else {
								ToastUtil.showToast(mActivity, "门店已经下架~");
							}
							// Set whether or not the shop screen was opened.
							payClicked = true;
							break;
						case 1:// 支付成功
							if (preorderDetail.shopIsHandle) {
							umengEvent(getActivity().getApplicationContext(), "review_event",
                                    "review_adddish_p");
							umengEvent(getActivity().getApplicationContext(), "review_event",
									"review_shop_p");
							Intent i = new Intent(getActivity(), ShopActivity.class);
							i.putExtra("SHOP_ACTIVITY_TAB", 0);
							i.putExtra("restaurantId", restaurantId);
							i.putExtra("clearSelected", 0);
							startActivity(i);
							getActivity().finish();
							} else {
								ToastUtil.showToast(mActivity, "门店已经下架~");
							}
							break;
						case 2:// 消费
							// Fill-post requires an active shop and isApproved 0; otherwise the
							// toast names which condition failed.
							if (preorderDetail.shopIsHandle && preorderDetail.isApproved == 0) {
								umengEvent(getActivity().getApplicationContext(), "review_event",
										"review_payout_p");
                            requestFillPost();
                        } else {
                            if (!preorderDetail.shopIsHandle) {
                                ToastUtil.showToast(mActivity, "门店已经下架~");
                            } else {
                                ToastUtil.showToast(mActivity, "该订单已对账,无法补差价～");
                            }
							}
							break;
						default:
							break;
					}
				}
				break;
			case R.id.imageView_bottom_shop_detail:
				openRestaurant(preorderDetail);
				break;
			case R.id.imageView_bottom_copy:
				if (this.preorderDetail != null) {
					// An unpaid order is edited in place by passing its real preorderId; a paid
					// one is copied as a new order with preorderId 0.
					if (preorderDetail.isUsed == 0) {
						if (preorderDetail.shopIsHandle) {
						// An empty dish list means a direct-payment order, which can be neither
						// edited nor copied.
						if (orderDishes.size() == 0) {
							ToastUtil.showToast(mActivity, "亲，直接付款的订单不能修改哦~");
            } else {
								umengEvent(getActivity().getApplicationContext(), "review_event",
										"review_modifyorder_p");
                Intent i = new Intent(getActivity(), ShopActivity.class);
                i.putExtra("SHOP_ACTIVITY_TAB", 0);
                i.putExtra("restaurantId", restaurantId);
                i.putExtra("preorderId", preorderId);
								i.putExtra("fromOrderDetail", "fromOrderDetail");
								i.putExtra("dishList", (ArrayList<VAMenuPreorder>) orderDishes);
                startActivity(i);
                getActivity().finish();
            }
						} else {
							ToastUtil.showToast(mActivity, "门店已经下架");
						}
					} else {
						// 复制时把菜品信息封装到intent中
						if (preorderDetail.shopIsHandle) {
							if (orderDishes.size() == 0) {
								ToastUtil.showToast(mActivity, "亲，直接付款的订单不能复制哦~");
							} else {
								umengEvent(getActivity().getApplicationContext(), "review_event",
										"review_copyorder_p");
								Intent i = new Intent(getActivity(), ShopActivity.class);
								i.putExtra("SHOP_ACTIVITY_TAB", 0);
								i.putExtra("restaurantId", restaurantId);
								i.putExtra("preorderId", 0);
								i.putExtra("fromOrderDetail", "fromOrderDetail");
								i.putExtra("dishList", (ArrayList<VAMenuPreorder>) orderDishes);
								startActivity(i);
								getActivity().finish();
							}
						} else {
							ToastUtil.showToast(mActivity, "门店已经下架");
						}
					}
				}
				break;
			case R.id.imageView_bottom_coupon_shared:
				openCouponShare();
                break;
            case R.id.btn_to_bottom:
                orderListView.setSelection(130);
                break;

            case R.id.header_attention_img:
                goNextFragment(new OrderDetailWebFragment());
                break;
            case R.id.ll_award:
                // The award row is only clickable after fillOrderHeader checked userAwardInfo, so
                // it is non-null here.
                if (preorderDetail != null && !TextUtils.isEmpty(preorderDetail.userAwardInfo.awardShowUrl)) {
                    openAwardShow(preorderDetail.userAwardInfo.awardShowUrl);
                }
                break;
			case R.id.tv_share1:
				// The keyboard is hidden and the trimmed text becomes the comment; evaluationValue
				// and evaluationSubmitted are set before the request so the result footer can be
				// filled when it returns.
				mActivity.hideSoftKeyBoard(descriptionEdit);
				umengEvent(getActivity().getApplicationContext(),
						"review_event", "review_submit_p");
				if (selectedEvaluation == 6) {
					umengEvent(getActivity().getApplicationContext(),
							"review_event", "review_submitbad_p");
				}
				evaluationText = descriptionEdit.getText().toString().trim();
				preorderDetail.evaluationValue = selectedEvaluation;
				evaluationSubmitted = true;
				submitEvaluation();
				break;
            case R.id.ll_invoice_layout:
        umengEvent(getActivity().getApplicationContext(), "payment_event",
                        "payment_invoice_p");
        openInvoice();
				break;//发票
			case R.id.ll_refund_info:// 退款
				// Refund opens only for status 1; other statuses ignore the click.
				switch (preorderDetail.isUsed) {
					case 1:// 支付成功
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
     * 打开领取奖励的页面
     */
	private void openAwardShow(String notice_url) {
		// Passes the award page URL under notice_url.
		Intent intent=new Intent(getActivity(),AwardShowActivity.class);
		intent.putExtra("notice_url",notice_url);
		startActivity(intent);
    }

	public void openCouponShare() {
		// Passes the coupon share data from the detail.
		Intent intent = new Intent(getActivity(),OrderDetailCouponSharedActivity.class);
		intent.putExtra("shareCouponUrl", preorderDetail.shareCouponUrl);
		intent.putExtra("shareCouponCount", preorderDetail.shareCouponCount);
		intent.putExtra("couponShareImage", preorderDetail.couponShareImage);
		intent.putExtra("couponShareText", preorderDetail.couponShareText);
		startActivity(intent);
        // Clearing the flag stops further scheduled share prompts.
        fromMenuPending=false;
    }

	/**
	 * Opens the shop's first tab and finishes the host activity; directPay is added only when the
	 * flag is true.
	 */
	public void openShop(boolean param) {
		umengEvent(getActivity().getApplicationContext(),
				"review_event", "review_shop_p");
		Intent intent = new Intent(getActivity(), ShopActivity.class);
		intent.putExtra("SHOP_ACTIVITY_TAB", 0);
		intent.putExtra("restaurantId", preorderDetail.restaurantId);
		if (param) {
            intent.putExtra("directPay", true);
        }
        startActivity(intent);
        getActivity().finish();
    }

	private void openRestaurant(VAPreorderDetail orderDetail) {
		if (orderDetail != null) {
			// Opens the shop on tab 2, finishes the host activity, then sets its transition.
			Intent intent = new Intent(getActivity(), ShopActivity.class);
			intent.putExtra("restaurantId", orderDetail.restaurantId);
			intent.putExtra("SHOP_ACTIVITY_TAB", 2);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
			BaseActivity activity = (BaseActivity) getActivity();
        activity.finish();
			activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }
	
	public void highlightRestaurantName(TextView headerName, String msg, int length, int msgLength) {
		// Assumes the message starts with a three-character prefix: the prefix is black, the next
		// length characters (the name) red at 15 dp, and the rest black up to msgLength; for a
		// 4-character name the red span is [3,7).
		SpannableStringBuilder style = new SpannableStringBuilder(msg);
		style.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		style.setSpan(new ForegroundColorSpan(Color.RED), 3, length + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		style.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(getActivity(), 15)), 3, length + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		style.setSpan(new ForegroundColorSpan(Color.BLACK), length + 3, msgLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		headerName.setText(style);
	}

    /**
     * 根据订单状态不同处理头部和底部布局
     */
	private void fillByStatus() {
		// Statuses 0, 3, 4 and expired 1 use the old header; regular 1 and 2 use the order header.
		// Every known status gets sundry and pay footers, and only status 2 gets the comment
		// footer, whose content updateCommentFooter decides. Footers appear in the order added,
		// and unknown statuses add nothing.
		switch (preorderDetail.isUsed) {
			case 0: // 未付款
				addOldHeader();
				addSundryFooter();
				addPayFooter();
				break;
			case 1:// 已付款的
				if (preorderDetail.isContantExpireRedEnvelope) {// 过期订单布局
					addOldHeader();
					addSundryFooter();
					addPayFooter();
				} else {
					addOrderHeader();
					addSundryFooter();
					addPayFooter();
				}
				break;
			case 2:// 已消费的布局
				if (preorderDetail.isNotEvaluated) {
					addOrderHeader();
					addSundryFooter();
					addPayFooter();
					updateCommentFooter();
				} else {
					addOrderHeader();
					addSundryFooter();
					addPayFooter();
					updateCommentFooter();
				}
				break;
			case 3:// 退款布局
                addOldHeader();
                addSundryFooter();
                addPayFooter();
				break;
			case 4:// 正在退款布局
                addOldHeader();
                addSundryFooter();
                addPayFooter();
				break;
			default:
				break;
        }
    }

	/**
     * 添加旧版头布局
     */
	private void addOldHeader() {
		// The header is added before it is filled, and its views are looked up on it directly, so
		// filling afterwards is fine.
		if (oldHeaderView != null) {
			orderListView.removeHeaderView(oldHeaderView);
        }
		oldHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.header_orderdetail_old_header, null);
        orderListView.addHeaderView(oldHeaderView);
        fillOldHeader(oldHeaderView);
    }

    /**
     * 填充旧版头布局
     */
	private void fillOldHeader(View header) {
        // Time label says refund time for statuses 3 and 4, order time otherwise, both from
        // usedDateTime.
        TextView orderTimeText;
        orderTimeText = (TextView) header.findViewById(
                R.id.textView_order_time);
		if (preorderDetail.isUsed == 3 || preorderDetail.isUsed == 4) {
			orderTimeText.setText(getString(R.string.refund_time)
					+ VADataFormat.DateFormat((long) preorderDetail.usedDateTime, "yyyy-MM-dd HH:mm"));
        } else {
            orderTimeText.setText(getString(R.string.order_time)
                    + VADataFormat.DateFormat((long) preorderDetail.usedDateTime, "yyyy-MM-dd HH:mm"));
        }
		header.findViewById(R.id.header_attention_img).setOnClickListener(this);

        ImageView topImageView = (ImageView) header.findViewById(
                R.id.imageView_top_bg);
        TextView textView = (TextView) header.findViewById(R.id.textView_order_where);
        orderStateImage = (ImageView) header.findViewById(R.id.imageView_order_state);
        orderStateImage.setClickable(false);
		// Each status picks its own message, state icon and top image; every message starts with
		// the three-character prefix that highlightRestaurantName expects.
		switch (preorderDetail.isUsed) {
			case 0:
                ViewUtil.setDrawable(orderStateImage,
                        getResources().getDrawable(
                                R.drawable.order_top_nopay_small));
				String msg = "您在 " + preorderDetail.restaurantName + " 的订单还未支付，支付后餐厅即可收到订单！";
				highlightRestaurantName(textView, msg, preorderDetail.restaurantName.length(), msg.length());
                ImageLoader.getInstance().displayImage(
                        "drawable://2130838102",
                        topImageView);
                break;
			case 1:
				String number = "";
				String username = "";
				// The phone's last 4 digits are shown only when the cached phone has at least 11
				// characters; otherwise the number and name stay empty strings.
				if (VAAppAplication.mCacheData != null && !TextUtils.isEmpty(VAAppAplication.mCacheData.getPhone()) && VAAppAplication.mCacheData.getPhone().length() >= 11) {
					number = VAAppAplication.mCacheData.getPhone().substring(VAAppAplication.mCacheData.getPhone().length() - 4, VAAppAplication.mCacheData.getPhone().length());
                }
				if (VAAppAplication.mCacheData != null && !TextUtils.isEmpty(VAAppAplication.mCacheData.getName())) {
					username = VAAppAplication.mCacheData.getName();
                }
				String msg0 = "";
				if (preorderDetail.isContantExpireRedEnvelope) {//过期订单
                    ImageLoader.getInstance().displayImage(
                            "drawable://2130838103",
                            topImageView);
					msg0 = "您在 " + preorderDetail.restaurantName + " 的订单已过期，请申请退款!";
                    ViewUtil.setDrawable(orderStateImage, getResources()
                            .getDrawable(R.drawable.order_top_time_out));
                } else {
                    ImageLoader.getInstance().displayImage(
                            "drawable://2130838102",
                            topImageView);
					msg0 = "您在 " + preorderDetail.restaurantName + " 已支付成功！就餐时报手机尾号" + number + ",我叫" + username;
                    ViewUtil.setDrawable(orderStateImage, getResources()
                            .getDrawable(R.drawable.order_top_no_user_white));
                }
				highlightRestaurantName(textView, msg0, preorderDetail.restaurantName.length(), msg0.length());
                break;
			case 2:
                ImageLoader.getInstance().displayImage(
                        "drawable://2130838102",
                        topImageView);
				if (preorderDetail.isNotEvaluated) {
					String msg2 = "您在 " + preorderDetail.restaurantName + " 的订单已成功入座！";
					highlightRestaurantName(textView, msg2, preorderDetail.restaurantName.length(), msg2.length());
                    ViewUtil.setDrawable(orderStateImage, getResources()
                            .getDrawable(R.drawable.order_top_setted));
                } else {
					String msg2 = "您在 " + preorderDetail.restaurantName + " 的订单已入座成功！";
					highlightRestaurantName(textView, msg2, preorderDetail.restaurantName.length(), msg2.length());
					ViewUtil.setDrawable(orderStateImage, getResources().getDrawable(R.drawable.order_top_rated));
                }
                break;
			case 3:
                ImageLoader.getInstance().displayImage(
                        "drawable://2130838103",
                        topImageView);
				String msg3 = "您在 " + preorderDetail.restaurantName + " 的订单已退款成功！";
				highlightRestaurantName(textView, msg3, preorderDetail.restaurantName.length(), msg3.length());
                ViewUtil.setDrawable(orderStateImage, getResources()
                        .getDrawable(R.drawable.order_top_money_back));
                break;
			case 4:
                ImageLoader.getInstance().displayImage(
                        "drawable://2130838103",
                        topImageView);
				String msg4 = "您在 " + preorderDetail.restaurantName + " 的订单正在退款！";
				highlightRestaurantName(textView, msg4, preorderDetail.restaurantName.length(), msg4.length());
                ViewUtil.setDrawable(orderStateImage, getResources()
                        .getDrawable(R.drawable.order_top_backing));
                break;
			default:
                break;
        }

    }

	@SuppressWarnings("unused")
	@Override
	public void OnFinished(MsgState result) {
		// Results are dropped once the context is gone; every handled result hides the progress
		// bar before the task-specific work.
		if (result != null && isContextEnable()) {
            hideProgressBar();
			switch (result.mTaskType) {
				// Task 9 refreshes even when the response is null, in which case the previous
				// detail is redrawn.
				case 9:// 查询订单详情
					if (result.mResult == 1) {
                        VAClientPreOrderQueryResponse response = (VAClientPreOrderQueryResponse) result.mData;
                        if (response != null) {
							preorderDetail = response.getPreorderDetail();
                        }
                        refreshPreorderUi();
					} else if (result.mResult == -1407) {// 该订单已被删除
						ToastUtil.showToast(mActivity, "该订单已被删除");
                        finish();
					} else {
						// Any failure other than the deleted-order code retries up to three times
						// before a toast closes the page.
						if (retryCount < 3) {
					queryPreorder(orderId);
					retryCount++;
				} else {
					ToastUtil.showToast(mActivity, "网络错误");
					finish();
				}
                    }
                    break;
				case 30://查询评论信息
					// Only a successful result is stored; nothing in this switch re-reads it.
					if (result.mResult == 1) {
						evaluationInfo = (VAClientQueryPreorderEvalutionInfoResponse) result.mData;
					}
					break;
				case 31://评论
					// A positive value means the evaluation was accepted; the order-list refresh
					// flag is raised and the detail is marked as evaluated and seated.
					if (result.mResult == 1) {
						VAClientEvalutPreorderResponse response = (VAClientEvalutPreorderResponse) result.mData;
						if (response.getValue() > 0) {
							VAAppAplication.isNeedRefreshOrderList = true;
							preorderDetail.isUsed = 2;
							preorderDetail.isNotEvaluated = false;
							preorderDetail.evaluationValue = selectedEvaluation;

							// The input footer is removed, the shrunk result footer is filled and
							// widened, and the pay footer is refilled, which clears its pay-mode
							// rows first.
							orderListView.removeFooterView(commentingFooter);
							fillCommentedHeader(commentedFooter);
							commentedLayout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
							fillPayFooter(payFooter);
						}
					} else {
						ToastUtil.showToast(mActivity, "提交失败~");
					}
					break;
				case 105://补差价操作
					// The response is read before the result check because the -1510 branch shows
					// its message.
					VAClientFillPostResponse response = (VAClientFillPostResponse) result.mData;
					if (result.mResult == 1) {
						if (response != null) {
							// Pops the child back stack and removes any previous pay dialog by tag
							// so only one is shown.
							getChildFragmentManager().popBackStackImmediate();
							FragmentTransaction ft = getChildFragmentManager().beginTransaction();
							Fragment prev = getChildFragmentManager().findFragmentByTag(DircectPayDialogFragment.class.getSimpleName());
							if (prev != null) {
								ft.remove(prev);
							}
							ft.addToBackStack(null);
							DircectPayDialogFragment dialogFragment = new DircectPayDialogFragment();
							dialogFragment.setPayListener(this);
							Bundle bundle = new Bundle();
							bundle.putSerializable("orderId", this.preorderDetail.orderId);
							// The dialog receives the new fill-post preorder id, the red envelope
							// and wallet amounts, and this fragment as listener, so
							// onAmountChanged re-queries the order after payment.
							bundle.putLong("refill", response.preOrderId);
							bundle.putDouble("redEnvelope", response.executedRedEnvelopeAmount);
							bundle.putDouble("wallet", response.rationBalance);
							bundle.putString("shop_name", preorderDetail.restaurantName);
							dialogFragment.setArguments(bundle);
							dialogFragment.show(ft, dialogFragment.getClass().getSimpleName());
                            }
					} else if (result.mResult == -1510) {
						ToastUtil.showToast(getApplicationContext(), response.message);
					}
                    break;//补差价

				// Success updates the screen locally; each known failure code shows its toast,
				// except -2016, which shows none.
				case 79://入座处理
					if (result.mResult == 1) {
						onConfirmSuccess();
					} else if (result.mResult == -2012) {
                        // 单子已审核
                        ToastUtil.showToast(mActivity, "当前单子是已审核状态，无法审核~");
						// On each confirm-failure code, the network error dialog (retry or cancel) is
						// posted on the main handler 600ms later, which leaves time for the toast.
						mainHandler.postDelayed(new DelayedRefreshRunnable(this), 600);
					} else if (result.mResult == -2013) {
                    ToastUtil.showToast(mActivity, "未找到该订单~");
						mainHandler.postDelayed(new DelayedRefreshRunnable2(this), 600);
					} else if (result.mResult == -2016) {
						mainHandler.postDelayed(new DelayedRefreshRunnable3(this), 600);
					}else if (result.mResult == -2015) {
						ToastUtil.showToast(mActivity, "入座失败，点单已退款，或已原路退款~");
						mainHandler.postDelayed(new DelayedRefreshRunnable4(this), 600);
					} else {
                    mainHandler.postDelayed(new DelayedRefreshRunnable5(this), 600);
                }
                break;
				default:
					break;
            }
        }
    }

	/**
	 * Detects a rightward horizontal drag on the order header and opens the seat confirmation
	 * dialog when it is long enough.
	 */
	private class SwipeTouchListener implements View.OnTouchListener {
        private int prevX;
        private int prevY;
        private int downX;
        private int downY;
        private boolean isHandled;
        private boolean isDragging;
        private int touchSlop;
        private boolean canScroll;

		public SwipeTouchListener(Context context) {
            ViewConfiguration mViewConfiguration = ViewConfiguration.get(context);
            mViewConfiguration.getScaledTouchSlop();

            // The unscaled slop times screen density; for density 2 the threshold doubles.
            touchSlop = (int) (ViewConfiguration.getTouchSlop() * context.getResources().getDisplayMetrics().density);
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {

            // Offsets are recomputed on every event from the previous point and from the down
            // point.
            final int action = event.getAction();
            int x = (int) event.getX();
            int y = (int) event.getY();
            int dx = Math.abs(prevX - x);
            int dy = Math.abs(prevY - y);
            int sdx = Math.abs(x - downX);
            int sdy = Math.abs(y - downY);


            switch (action) {
                case MotionEvent.ACTION_DOWN:// 手指接触到屏幕
                    downX = (int) event.getX();
                    downY = (int) event.getY();
                    // Records whether the press started inside the header; only the up-time check
                    // decides whether the dialog opens.
                    canScroll = isPointInView(touchHeadView, (int) event.getRawX(), (int) event.getRawY());
					AppLogger.logWarn("can scroll" + canScroll);
                    isDragging = false;
                    isHandled = false;
                    break;

                case MotionEvent.ACTION_MOVE:
                    // A drag starts on the first move to the right whose distance from the down
                    // point is past the slop and more horizontal than vertical; with a slop of 16,
                    // (10,5) gives 125 < 256 and no drag, while (20,5) gives 425 and starts one.
                    if (!isDragging && (x > prevX)
                            && ((sdx * sdx + sdy * sdy) > touchSlop * touchSlop) && (sdx > sdy)) {
                        // Resetting the down point means the 120 dp on release is measured from
                        // where the drag began, not from the first touch.
                        downX = (int) event.getX();
                        downY = (int) event.getY();
                        isDragging = true;
                        isHandled = true;

                        AppLogger.logWarn("  chufa");
                    }

                    prevX = x;
                    prevY = y;

                    break;
                case MotionEvent.ACTION_UP:
                        // On release the drag must cover more than 120 dp horizontally, stay more
                        // horizontal than vertical and end inside the header.
                        if (isDragging && (sdx > DensityUtil.dip2px(mActivity, 120)) && (sdx > sdy) && isPointInView(touchHeadView, (int) event
                                .getRawX(), (int) event.getRawY())) {
                                showConfirmDialog();
                                isHandled = true;

                            }
                            else {
                            isHandled = false;

                        }
					AppLogger.logError((Object) ("upup-----------------------" + isDragging + canScroll + isPointInView(touchHeadView, (int) event
                                .getRawX(), (int) event.getRawY())));
					// Resets the down point to -1 after every release.
					downX = -1;
                downY = -1;
                
                    break;
            default:
                break;
			}

            return true;

        }

    }

    /**
     * 判断触点是否在某ViewGroup内
     *
     * @param v         view
     * @param rawX      rawX
     * @param rawY      rawY
     * @return boolean
     */
    public boolean isPointInView(View v, int rawX, int rawY) {
        // A null view counts as outside.
        if (v == null) {
            return false;
        }
        boolean isInView = false;

        int[] location = new int[2];
        v.getLocationOnScreen(location);

        // Uses screen coordinates with half-open bounds; a view at y 200 with height 100 contains
        // rawY 299 but not 300.
        if (rawX >= location[0] && rawX < location[0] + v.getWidth()
                && rawY >= location[1] && rawY < location[1] + v.getHeight()) {
            // 判断手指按下的区域在要拖动的控件内才拖动
            isInView = true;
        }
        return isInView;
    }

    /**
     * the adapter for the order detail list.
     */
	class PreOrderAdapter extends BaseAdapter {
		/**
		 * Holds the fragment's orderDishes list by reference, so loadOrderDishes refills it in
		 * place; item ids are plain positions.
		 */
		final PreOrderDetailFragment fragment = PreOrderDetailFragment.this;
		List<VAMenuPreorder> items;

		public PreOrderAdapter(List<VAMenuPreorder> items) {
			this.items = items;
		}

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Recycled rows reuse their ViewHolder through the tag, so every field set below must
            // be reset for each position.
            if (convertView == null) {
                holder = new ViewHolder();
				convertView = LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.item_fragment_order_detail, parent, false);
                holder.nameText = (TextView) convertView.findViewById(R.id.textView_order_name);
                holder.countText = (TextView) convertView.findViewById(R.id.textView_order_num);
                holder.priceText = (TextView) convertView.findViewById(R.id.textView_order_totalPrice);
                holder.supportIcon = (ImageView) convertView.findViewById(R.id.imageView_order_support);
                holder.supportCountText = (TextView) convertView.findViewById(R.id.textView_order_support_num);

				holder.tasteText = (TextView) convertView.findViewById(R.id.textView_order_taste);
				holder.ingredientText = (TextView) convertView.findViewById(R.id.textView_order_burdening);
				holder.tasteLayout = (LinearLayout) convertView.findViewById(R.id.layout_itemdetail_bottom);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The dish at this position of the shared list.
            VAMenuPreorder orderDish = items.get(position);

            holder.nameText.setText(orderDish.mOrderInfo.mDishName);
			holder.countText.setText(VADataFormat.format("0", orderDish.getOrderInfo().mQuantity) + " X " + orderDish.getOrderInfo().mDishPriceName);
			double subTotal = 0d;    //该菜品的总价
			if (orderDish.mOrderInfo.dishIngredients != null && orderDish.mOrderInfo.dishIngredients.size() > 0) {
				for (VADishIngredients ingredients : orderDish.mOrderInfo.dishIngredients) {
					subTotal += ingredients.ingredientsPrice * ingredients.quantity;
                }
            }
			if (orderDish.mOrderInfo.mVipDiscountable) {
				subTotal += (orderDish.mOrderInfo.mUnitPrice * discountRate);
            } else {
				subTotal += orderDish.mOrderInfo.mUnitPrice;
            }
			holder.supportCountText.setText(orderDish.orderDishPariseNum + "");
			if (orderDish.orderDishIsPraise) {
                ViewUtil.setDrawable(holder.supportIcon, getResources()
                        .getDrawable(
                                R.drawable.order_detail_support_red));
            } else {
                ViewUtil.setDrawable(holder.supportIcon, getResources()
                        .getDrawable(
                                R.drawable.order_detail_support_grey));
            }

            // A new listener per bind captures the current dish and holder, so a recycled row
            // never acts on the dish it showed before.
            holder.supportIcon.setOnClickListener(new PreOrderDishPraiseClickListener(this, orderDish, holder, position));

			// Counts the detail lines to show: a missing taste sets it to 1 and missing
			// ingredients subtract 1, so the row is hidden only when both are missing.
			int i = 2;
			// A taste name of the literal text null is treated as absent.
			if (orderDish.mOrderInfo.dishTaste != null && !TextUtils.isEmpty(orderDish.mOrderInfo.dishTaste.tasteName) && !"null".equals(orderDish.mOrderInfo.dishTaste.tasteName)) {
				holder.tasteText.setVisibility(View.VISIBLE);
				holder.tasteText.setText("口味：" + orderDish.mOrderInfo.dishTaste.tasteName);
			} else {
				holder.tasteText.setVisibility(View.GONE);
				i = 1;
			}

			StringBuilder ingredientStringBuilder = new StringBuilder();
			if (orderDish.mOrderInfo.dishIngredients != null && orderDish.mOrderInfo.dishIngredients.size() > 0) {
				holder.ingredientText.setVisibility(View.VISIBLE);
				if (ingredientStringBuilder.length() > 1) {
					ingredientStringBuilder.append("\r\n");
                }
				double ingredientPriceTemp = 0;
				for (int j = 0; j < orderDish.mOrderInfo.dishIngredients.size(); j++) {
					VADishIngredients model = orderDish.mOrderInfo.dishIngredients.get(j);
					ingredientStringBuilder.append(model.ingredientsName);
					ingredientStringBuilder.append(" x ");
					ingredientStringBuilder.append(model.quantity);
					if (j != orderDish.mOrderInfo.dishIngredients.size() - 1) {
						ingredientStringBuilder.append(",");
                    }
					ingredientPriceTemp += (model.ingredientsPrice * model.quantity);
                }
				// Line price is (sum of ingredient price times quantity plus unit price) times
				// dish quantity; unit 20 with one ingredient at 3 x 2 and quantity 2 gives (6 +
				// 20) x 2 = 52.
				holder.priceText.setText("￥" + VADataFormat.format("0", (ingredientPriceTemp + orderDish.mOrderInfo.mUnitPrice) * orderDish.mOrderInfo.mQuantity));
				holder.ingredientText.setText("配料：" + ingredientStringBuilder.toString());
			} else {
				holder.priceText.setText("￥" + VADataFormat.format("0", orderDish.mOrderInfo.mUnitPrice * orderDish.mOrderInfo.mQuantity));
				holder.ingredientText.setVisibility(View.GONE);
				i -= 1;
            }
			if (i > 0) {
				holder.tasteLayout.setVisibility(View.VISIBLE);
			} else {
				holder.tasteLayout.setVisibility(View.GONE);
			}
			return convertView;
		}

        class ViewHolder {
            TextView nameText;
            TextView countText;
            TextView priceText;
            ImageView supportIcon;
            TextView supportCountText;
			TextView tasteText;//口味
			TextView ingredientText;//配料
			LinearLayout tasteLayout;
		}
    }

    /**
     * Called by the pay dialog; a positive amount re-queries the order and shows the progress bar,
     * which OnFinished hides, while zero or less is ignored.
     */
    @Override
    public void onAmountChanged(double amount) {
		if (amount > 0) {
			queryPreorder(orderId);
			showProgressBar();
			}
    }

	/**
	 * The running-task check keeps repeated taps from sending a second task 105; the order id
	 * comes from the field set by the intent or by openRefund.
	 */
	private void requestFillPost() {
		if (!VolleyHttpClient.isTaskRunning(105)) {
			VAClientFillPostRequest request = new VAClientFillPostRequest();
			request.orderId = orderId;
			VolleyHttpClient.httpPost(105, request, VAClientFillPostResponse.class, this);
		}
	}

}
