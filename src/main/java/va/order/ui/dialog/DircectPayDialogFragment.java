/*
 * Lets the user enter an extra amount to pay on an existing order, shows how red envelope and
 * wallet cover it, and drives the server and payment-app round trips. Pay posts a task 103 request
 * with the order id, the current preOrderId, the amount and the pay mode. OnFinished then branches
 * on the result code: it finishes, opens PayModeActivity, or hands the server's order data to
 * PaymentManager for the chosen app. EventBus events, received between onAttach and onDetach,
 * bring back payment results (TimedFlag) and a newly chosen pay mode (CountHolder). Each server
 * response replaces preOrderId, which is sent with the next request and with the final task 104
 * success report.
 */
package va.order.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.UUID;

import va.dish.mesage.VAClientPayDifferenceRequest;
import va.dish.mesage.VAClientPayDifferenceResponse;
import va.dish.mesage.VAClientPaySucessRequest;
import va.dish.sys.MsgState;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;
import va.dish.utility.VADataFormat;
import va.dish.utility.http.VAResponseListener;
import va.dish.utility.http.VolleyHttpClient;
import va.order.event.CountHolder;
import va.order.event.TimedFlag;
import va.order.util.LoggerHolder;
import va.order.util.PaymentManager;
import app.order.ui.PayModeActivity;
import app.order.ui.uikit.ToastUtil;

/***
 * 补差价界面
 */
public class DircectPayDialogFragment extends DialogFragment implements View.OnClickListener, VAResponseListener {

    private UUID orderId;
    /**
     * Stays 0 until a task 103 response supplies a server value; every later request and the
     * success report carry the latest one.
     */
    private long preOrderId = 0; // 流水号

    EditText amountInput; // 补差价金额
    private String shopName;

    public interface PayAmountListener {
        void onAmountChanged(double amount);
    }

    public PayAmountListener payListener;

    private TextView needPayText;
    private TextView redBagText;
    private TextView walletText;

    /**
     * Starts from the redEnvelope argument and is replaced by the server's executed amount on
     * results 1 and -2100; refreshAmounts spends it before the wallet.
     */
    private double redEnvelopeAmount; // 已用红包
    private double walletBalance; // 已用钱包

    double payAmount; // 补差价金额

    private double serverStillNeedPay;

    /**
     * Loaded from preferences in onActivityCreated and overwritten by CountHolder events; on
     * result -1206, a mode of 0 opens PayModeActivity instead of paying.
     */
    private int payMode = 0; // 1 支付宝, 3 银联app, 4 微信app
    private static final int REQUEST_PAY_MODE = 1;
    private static final int REQUEST_OTHER = 2;

    double lastPayAmount; // 记录上次支付金额
    VAClientPayDifferenceResponse payDifferenceResponse;
    /**
     * Built in the constructor; passed to PaymentManager for Alipay and used to post the delayed
     * check after result -1208.
     */
    private Handler handler;

    public DircectPayDialogFragment() {
        handler = new PayResultHandler(this);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Every extra is optional: missing numbers default to 0, and a missing orderId or shop
            // name stays null.
            orderId = (UUID) bundle.getSerializable("orderId");
            preOrderId = bundle.getLong("refill", 0);
            redEnvelopeAmount = bundle.getDouble("redEnvelope", 0);
            walletBalance = bundle.getDouble("wallet", 0);
            shopName = bundle.getString("shop_name");
        }
        setStyle(R.style.DialogBase, R.style.DialogBase);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Registration spans exactly the attached lifetime, so the onEventMainThread handlers run
        // only while an Activity is present.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(TimedFlag flag) {
        LoggerHolder.logError("支付成功");
        // A set flag with a positive time counts as a finished payment; anything else, for example
        // flag true with time 0, opens PayModeActivity.
        if (flag.flag && flag.time > 0) {
            onDifferenceSuccess();
            LoggerHolder.logError("支付成功");
        } else {
            startPayModeActivity();
        }
    }


    public void onEventMainThread(CountHolder count) {
        // The event's count becomes the new pay mode code, and the payment is retried at once when
        // an amount is present.
        payMode = count.count;
        if (payAmount > 0) {
            requestPay();
        } else {
            ToastUtil.showToast(getActivity(), "金额不能为0~");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        dialog.setOnDismissListener(new PayDismissListener(this));
        dialog.setOnShowListener(new PayShowListener(this));
        // Reads the saved mode here, where getActivity() is available for SharedPreferences;
        // getPayMode also writes the field itself.
        payMode = getPayMode();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must happen before the dialog gets its content, which DialogFragment sets from the view
        // returned here.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_fragment_directpay, container, false);

        TextView title = (TextView) view.findViewById(R.id.title);

        amountInput = (EditText) view.findViewById(R.id.et_directpay_input);

        AmountWatcher amountWatcher = new AmountWatcher(this, amountInput, 0);

        TextView shopNameTextView = (TextView) view.findViewById(R.id.title);
        shopNameTextView.setText(shopName);

        view.findViewById(R.id.IB_close).setOnClickListener(this);

        amountInput.addTextChangedListener(amountWatcher);

        redBagText = (TextView) view.findViewById(R.id.tv_redbag_direct);
        walletText = (TextView) view.findViewById(R.id.tv_wallet_direct);
        needPayText = (TextView) view.findViewById(R.id.tv_need_pay);
        ((Button) view.findViewById(R.id.btn_pay_dircect)).setOnClickListener(this); // 支付

        return view;
    }


    public void setPayListener(PayAmountListener payListener) {
        this.payListener = payListener;
    }

    /**
     * Spends the red envelope first, then the wallet, and the rest is left to pay. Example with
     * red envelope 10 and wallet 15: amount 50 gives 10, 15 and 25; amount 20 gives 10, 10 and 0;
     * amount 8 gives 8, 0 and 0. Needs onCreateView to have bound the three TextViews.
     */
    public void refreshAmounts() {
        if (payAmount > 0) {
            double usedRedBag, usedWallet, needPay;
            if (payAmount - redEnvelopeAmount > 0) { // 用的是红包
                usedRedBag = redEnvelopeAmount;
                if (payAmount - redEnvelopeAmount - walletBalance > 0) { // 用的是余额
                    usedWallet = walletBalance;
                } else {
                    usedWallet = payAmount - redEnvelopeAmount;
                }
            } else {
                usedRedBag = payAmount;
                usedWallet = 0;
            }
            needPay = payAmount - usedRedBag - usedWallet;

            redBagText.setText(VADataFormat.format("0", usedRedBag) + "元");
            walletText.setText(VADataFormat.format("0", usedWallet) + "元");
            needPayText.setText(VADataFormat.format("0", needPay) + "元");
        } else {
            // A zero or negative amount shows a bare 0 with no unit.
            redBagText.setText("0");
            walletText.setText("0");
            needPayText.setText("0");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pay_dircect:
                // A zero or negative amount is refused with a toast and no request is sent.
                if (payAmount > 0) {
                    requestPay();
                } else {
                    ToastUtil.showToast(getActivity(), "金额不能为0~");
                }
                break;
            case R.id.IB_close:
                // Closes by popping the fragment back stack rather than by dismissing the dialog.
                getFragmentManager().popBackStackImmediate();
                break;
        }
    }


    @Override
    public void OnFinished(MsgState msg) {
        // Drops replies that arrive after the fragment left its Activity or the dialog was hidden,
        // so late network replies never touch views or start screens.
        if (isDetached() || !isAdded() || getActivity() == null
                || getDialog() == null || !getDialog().isShowing())
            return;
        // Only task 103 is handled here; the reply to the task 104 success report falls through.
        switch (msg.mTaskType) {

            case 103: // 补差价

                LoggerHolder.logWarn("   ------------ " + msg.mResult);
                payDifferenceResponse = (VAClientPayDifferenceResponse) msg.mData;
                // A null body or result 0 goes to the generic failure toast; every other code
                // first adopts the server's preOrderId.
                if (payDifferenceResponse != null && msg.mResult != 0) {
                    preOrderId = payDifferenceResponse.preOrderId;
                    if (msg.mResult == 1) { // 补差价成功
                        redEnvelopeAmount = payDifferenceResponse.executedRedEnvelopeAmount;
                        walletBalance = payDifferenceResponse.rationBalance;
                        onDifferenceSuccess();
                    } else if (msg.mResult == -1206) { // 未完成支付方式设置
                        if (payMode == 0) {
                            // 还没设置支付方式： 先完成支付方式的设置，再进行下一步
                            startPayModeActivity();
                        } else {
                            // 支付方式设置成功，上一步支付失败
                            LoggerHolder.logError("+++++  onfinish");
                            // With a mode already set, the reply carries order data for that app,
                            // so payment goes straight to PaymentManager under the new preOrderId.
                            handlePayResponse(payDifferenceResponse, preOrderId);
                        }
                    } else if (msg.mResult == -1207) { // 支付账户未激活，服务器会显示
                        if (payDifferenceResponse.payModeList != null) {
                            // Stores the server's list in the app-wide static field before opening
                            // the pay mode screen; a missing list keeps the previous one.
                            VAAppAplication.payModeList = payDifferenceResponse.payModeList;
                        }
                        startPayModeActivity();
                    } else if (msg.mResult == -2100) {
                        // Records the server's amounts and remaining sum without closing the
                        // dialog or starting a payment.
                        redEnvelopeAmount = payDifferenceResponse.executedRedEnvelopeAmount;
                        walletBalance = payDifferenceResponse.rationBalance;
                        serverStillNeedPay = payDifferenceResponse.serverStillNeedPaySum;
                        preOrderId = payDifferenceResponse.preOrderId;
                        if (payDifferenceResponse.preOrderId > 0 && payDifferenceResponse.serverStillNeedPaySum == 0) {// 红包全额支付成功
                        }
                    } else if (msg.mResult == -1208) { // 支付方式无效，更换支付方式
                        ToastUtil.showToast(getActivity(), "微信连接失败，请稍后重试或换其他支付方式！");
                        handler.postDelayed(new CheckActivityRunnable(this), 1500);
                    } else if (msg.mResult == -9999 || msg.mResult == -3500
                            || msg.mResult == -1510) {
                        // These codes show the server's own message text.
                        ToastUtil.showToast(getActivity(), payDifferenceResponse.message);
                    } else {
                        ToastUtil.showToast(getActivity(), "支付错误，请重试");
                    }
                } else {
                    ToastUtil.showToast(getActivity(), "支付未成功，请重试");
                }
                break;
        }
    }

    // 点击支付按钮，开始请求支付方式
    public void requestPay() {
        VAClientPayDifferenceRequest difference = new VAClientPayDifferenceRequest();
        difference.orderId = orderId;
        // This sends the preOrderId field as preOrderId.
        difference.preOrderId = preOrderId;
        difference.payDeifference = payAmount;
        difference.preOrderPayMode = payMode;
        // Task id 103 ties the reply to the matching case in OnFinished.
        VolleyHttpClient.httpPost(
                103,
                difference,
                VAClientPayDifferenceResponse.class, this, 0);
        // Records the amount just sent before any reply arrives.
        lastPayAmount = payAmount;
    }

    // 设置支付方式
    public void startPayModeActivity() {
        Intent intent = new Intent(getActivity(), PayModeActivity.class);
        // REORDER_TO_FRONT brings an existing PayModeActivity forward instead of stacking a new
        // one; the request code is 80.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivityForResult(intent, 80);

    }

    public int getPayMode() {
        // Returns 0 and leaves the field alone when detached; otherwise the saved value, default
        // 0, is stored in payMode and also returned.
        int mode = 0;
        if (getActivity() != null) {
            int defMode = 0; // 默认为不设置
            SharedPreferences sPref = getActivity().getApplicationContext().getSharedPreferences(
                    "LocalSet", Context.MODE_APPEND);
            payMode = sPref.getInt("payMode", defMode);
            mode = payMode;
        }
        return mode;
    }


    protected void handlePayResponse(VAClientPayDifferenceResponse res, long payOrderId) {
        if (getActivity() != null) {
            LoggerHolder.logWarn(payOrderId + "   " + payMode + res);
            // The codes follow the field comment: 4 WeChat, 1 Alipay, 3 UnionPay. Any other mode,
            // including 0, does nothing, and a missing order payload is only logged.
            switch (payMode) {
                case 4:
                    if (res.ClientWechatPay != null) {
                        PaymentManager.getInstance().payByWechat(res.ClientWechatPay, payOrderId, getActivity());
                    } else {
                        Log.d("[wechat pay]", "wechat pay is null");
                    }
                    break;
                case 1:
                    if (res.alipayOrder != null && res.alipayOrder.length() > 0) {
                        PaymentManager.getInstance().payByAlipay(res.alipayOrder, this,
                                getActivity(), handler);
                    } else {
                        Log.d("[AliOrder]", "res.getAliOrder() is null");
                    }
                    break;
                case 3:
                    if (res.unionpayOrder != null && res.unionpayOrder.length() > 0) {
                        PaymentManager.getInstance().payByUnionpay(res.unionpayOrder, getActivity(), this);
                    } else {
                        Log.d("[Unionpay]", "res.getUnionpayOrder() is null");
                    }
                    break;
            }
        }
    }

    public void onDifferenceSuccess() {
        // 支付
        if (payDifferenceResponse != null) {
            // The success report is sent only after a task 103 reply has been received; the toast
            // and closing happen either way.
            submitPaySuccess();
        }
        ToastUtil.showToast(getActivity(), "补差价成功～");
        closeAndRefresh();
    }

    public void submitPaySuccess() {
        VAClientPaySucessRequest paySucess = new VAClientPaySucessRequest();
        // Carries the latest preOrderId from the server.
        paySucess.preOrderId = preOrderId;
        VolleyHttpClient.httpPost(104,
                paySucess, VAClientPayDifferenceResponse.class, this);
    }



    public void closeAndRefresh() {
        // Sets the static flag before closing; dismisses only a dialog that is showing, then pops
        // the back stack in any case.
        VAAppAplication.isNeedRefreshOrderList = true;
        if (getDialog() != null && getDialog().isShowing()) {
            dismiss();
        }
        getFragmentManager().popBackStackImmediate();
    }
}
