/*
 * Offers two refund routes for a pre-order, each behind a confirm dialog, and sends the matching
 * request. onCreate wires the three buttons and reads preOrderId, restaurantId and orderId from
 * the extras. requestOriginalRefund and requestPreOrderRefund post requests tagged 56 and 44 and
 * show a loading hint. OnFinished hides the hint, branches on that tag and the result code, and on
 * success opens the order detail, posts a SignalZeta event and closes.
 */
package app.order.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import java.util.UUID;

import de.greenrobot.event.EventBus;
import va.dish.mesage.VAOriginalRefundRequest;
import va.dish.mesage.VAOriginalRefundResponse;
import va.dish.mesage.VAPreOrderRefundRequest;
import va.dish.mesage.VAPreOrderRefundResponse;
import va.dish.sys.MsgState;
import va.dish.sys.R;
import va.dish.utility.http.VAResponseListener;
import va.dish.utility.http.VolleyHttpClient;
import app.order.base.activity.BaseActivity;
import va.order.event.SignalZeta;
import app.order.ui.uikit.ToastUtil;
import va.order.util.PreOrderDetailLauncher;

public class RefundActivity extends BaseActivity implements
		View.OnClickListener, VAResponseListener {

	public static final boolean DEBUG = false;
	public static final String TAG = PreOrderDetailLauncher.class
			.getSimpleName();

	public static final String NEW_VERSION_ORDER_DETAIL = "newVersionOrderDetail";
	private Button aliPayButton;

	private Button unionPayButton;

	private Button cancelButton;

	private long preOrderId;

	private int restaurantId;

	private UUID orderId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		isSystemBar = false;
		super.onCreate(savedInstanceState);
		setContentViewWithHint(R.layout.activity_refund);
		this.mRootView.hideActionBar();

		aliPayButton = (Button) findViewById(R.id.aly_pay);
		unionPayButton = (Button) findViewById(R.id.union_pay);
		cancelButton = (Button) findViewById(R.id.pay_cancel);

		aliPayButton.setOnClickListener(this);
		unionPayButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		// getExtras() is used without a null check, so this screen requires the launching intent
		// to carry extras.
		loadIntentData();

	}

	private void loadIntentData() {
		Bundle extras = getIntent().getExtras();
		preOrderId = extras.getLong("preorderId");
		restaurantId = extras.getInt("restaurantId");
		orderId = (UUID) extras.getSerializable("orderId");
	}

	@Override
	public void init() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pay_cancel:
			finish();
			break;
		case R.id.aly_pay://支付宝
			// The positive button goes to RefundConfirmListener; the dialog can also be dismissed
			// with back or a touch outside.
			AlertDialog aliRefundDialog = new AlertDialog.Builder(this)
					.setMessage("3到5个工作日到账，确定退款吗？")
					.setPositiveButton(
							getResources().getString(R.string.refund),
							new RefundConfirmListener(this))
					.setNegativeButton(
							getResources().getString(R.string.app_cancel),
							new RefundDismissListener(this)).create();
			aliRefundDialog.setCancelable(true);
			aliRefundDialog.setCanceledOnTouchOutside(true);
			aliRefundDialog.show();
			break;
		case R.id.union_pay://银联
			// Same dialog shape as above, but with its own positive and negative listeners.
			AlertDialog unionRefundDialog = new AlertDialog.Builder(this)
					.setMessage("不可提现，但马上到账，app内餐厅通用，确定退款吗？")
					.setPositiveButton(
							getResources().getString(R.string.refund),
							new RefundViewAllocListener(this))
					.setNegativeButton(
							getResources().getString(R.string.app_cancel),
							new RefundCancelListener(this)).create();
			unionRefundDialog.setCancelable(true);
			unionRefundDialog.setCanceledOnTouchOutside(true);
			unionRefundDialog.show();
			break;

		}

	}

	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * The tag 56 passed to httpPost returns as state.mTaskType in OnFinished and selects its
	 * branch there.
	 */
	final void requestOriginalRefund() {
		VAOriginalRefundRequest request = new VAOriginalRefundRequest();
		request.preOrder19dianId = preOrderId;
		request.orderId = orderId;

		VolleyHttpClient.httpPost(
				56,
				request, VAOriginalRefundResponse.class, this);
		mRootView.getHintView().showLoading();
	}

	final void requestPreOrderRefund() {
		VAPreOrderRefundRequest request = new VAPreOrderRefundRequest();
		// Unlike the other request, the pre-order id is read from the extras again rather than
		// from the field.
		request.setPreOrder19dianId(getIntent().getExtras().getLong(
				"preorderId"));
		request.orderId = orderId;

		VolleyHttpClient.httpPost(
				44,
				request,
				VAPreOrderRefundResponse.class, this);
		mRootView.getHintView().showLoading();
	}

	/**
	 * The order detail opens first, then the event is posted, then this screen finishes.
	 */
	private void onRefundSuccess() {
		PreOrderDetailLauncher.openPreOrderDetail(this, preOrderId, orderId);
		EventBus.getDefault().post(new SignalZeta());
		finish();
	}

	@Override
	public void OnFinished(MsgState state) {
		mRootView.getHintView().hideLoading();
		// A null state or an inactive screen shows the network-failure toast; only a null state
		// stops here, while an inactive one still falls through to the result branches.
		if (state == null || isActive() == false) {
			ToastUtil.showToast(this, "网络出现故障，请稍后重试！");
			if (state == null) {
				return;
			}
		}
		switch (state.mTaskType) {
			case 44: {
				// Result 1 means success; -1421 and -1420 show toasts, the latter with the
				// server's message from mData; any other code shows nothing and the screen stays
				// open.
				if (state.mResult == 1) {
					ToastUtil.showToast(this, "已到账，去“账户”查看余额");
					onRefundSuccess();
				} else if (state.mResult == -1421) {
					ToastUtil.showToast(this, "此订单无法退款！");
				} else if (state.mResult == -1420) {
					VAPreOrderRefundResponse response = (VAPreOrderRefundResponse) state.mData;
					ToastUtil.showToast(this, response.message);
				}
				break;
			}
			case 56: {
				// For this task, success also needs a non-null response before the screen moves
				// on.
				if (state.mResult == 1) {
					VAOriginalRefundResponse response = (VAOriginalRefundResponse) state.mData;
					if (response != null) {
						ToastUtil.showToast(this, "已提交，耐心等候哦");
						onRefundSuccess();
					}
				} else if (state.mResult == -1421) {
					ToastUtil.showToast(this, "此订单无法退款！");
				} else if (state.mResult == -1420) {
					VAOriginalRefundResponse response = (VAOriginalRefundResponse) state.mData;
					ToastUtil.showToast(this, response.message);
				}
				break;
			}
		}
	}
}
