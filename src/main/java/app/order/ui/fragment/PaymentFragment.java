/*
 * Runs the shared payment flow for fragments hosted in MainContentTabActivity: it checks login,
 * confirms or asks for a pay mode, posts recharge or payment requests, and passes the returned
 * order to Alipay, the UnionPay plugin or WeChat. The fields shopId, payMode, preOrderId and
 * selectedActivityId hold the current payment context, and each request and dispatch method reads
 * them. Subclasses supply the abstract steps that decide what paying means, and this class calls
 * them after login, after mode validation and on activity results. OnFinished acts on a null state
 * and on task type 55, where a saved pay mode is handed back to the calling activity.
 */
package app.order.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.unionpay.upomp.lthj.util.PluginHelper;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import va.dish.mesage.ClientPersonCenterRechargeRequest;
import va.dish.mesage.ClientPersonCenterRechargeResponse;
import va.dish.mesage.ClientRechargeDirectPaymentRequest;
import va.dish.mesage.ClientRechargeDirectPaymentResponse;
import va.dish.mesage.ClientRechargePaymentOrderRequest;
import va.dish.mesage.ClientRechargePaymentOrderResponse;
import va.dish.procimg.RechargeActivitiesInfo;
import va.dish.procimg.VAClientWechatPay;
import va.dish.procimg.VAPayMode;
import va.dish.sys.MsgState;
import va.dish.sys.R;
import va.dish.sys.VAAppAplication;
import va.dish.sys.wxapi.WXPayManager;
import va.dish.utility.http.VAResponseListener;
import va.dish.utility.http.VolleyHttpClient;
import app.order.base.activity.BaseActivity;
import app.order.ui.LoginActivity;
import app.order.ui.MainContentTabActivity;
import app.order.ui.PayModeActivity;
import app.order.ui.RechargeSelectActivity;
import app.order.ui.uikit.CustomDialog;
import app.order.ui.uikit.ToastUtil;
import va.order.util.AppLogger;
import va.order.util.ResponseXmlParser;

public abstract class PaymentFragment extends BaseFragment implements
    VAResponseListener {

  /**
   * Holds the most recent dialog from showMissRechargeCouponDialog; each call replaces it.
   */
  protected CustomDialog dialog;

  /**
   * Sent as restaurantId to the login screen and as shopId in the order and direct-payment
   * requests.
   */
  protected int shopId = 0;
  /**
   * Set from the host default, from a -104 activity result or by subclasses; it goes into every
   * request and picks the branch in the dispatch methods.
   */
  protected int payMode = 0;
  /**
   * Zero means no pre-order; the request methods copy it only when it is non-zero.
   */
  protected long preOrderId = 0;
  protected RechargeActivitiesInfo rechargeActivity;
  /**
   * Matched against RechargeActivitiesInfo.id by findRechargeActivityById; resetAndCheckPayMode
   * clears it to 0.
   */
  protected int selectedActivityId = 0;

  /**
   * Null until onAttach runs, so the methods that use it need the fragment attached.
   */
  MainContentTabActivity activity = null;

  Handler handler;

  private static final int VALUE_ONE = 1;
  private static final int VALUE_TWO = 2;

  public PaymentFragment() {
    preOrderId = 0;
    shopId = 0;
    selectedActivityId = 0;

    handler = new PaymentResultHandler(this);
  }

  @Override
  public void onAttach(Activity activity) {
    // The cast runs before super.onAttach and throws ClassCastException if the host is any other
    // activity type.
    this.activity = (MainContentTabActivity) activity;
    super.onAttach(activity);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /**
   * 登录后支付的入口
   */
  protected void ensureLoggedInThenPay() {
    // A user counts as logged in only when the cached data exists and has a non-empty phone;
    // otherwise the login screen opens instead of paying.
    if (VAAppAplication.mCacheData == null
        || TextUtils.isEmpty(VAAppAplication.mCacheData.getPhone())) {
      goToLogin();
    } else {
      payAfterLogin();
    }
  }

  /**
   * Uses the same login test and the same two outcomes as ensureLoggedInThenPay.
   */
  protected void ensureLoggedInThenPayAgain() {
    if (VAAppAplication.mCacheData == null
        || TextUtils.isEmpty(VAAppAplication.mCacheData.getPhone())) {
      goToLogin();
    } else {
      payAfterLogin();
    }
  }

  protected void goToLogin() {
    Intent i = new Intent(activity, LoginActivity.class);
    i.putExtra("restaurantId", shopId);
    i.putExtra("fromPayment", true);
    // Request code 70; the extras tell the login screen which shop and that it came from payment.
    startActivityForResult(i, 70);
    activity.overridePendingTransition(R.anim.push_left_in,
        R.anim.push_left_out);
  }

  protected void checkDefaultPayMode() {
    payMode = activity.getDefaultPayMode();

    boolean passValidation = false;
    // The default mode passes only if its id appears in payModeList; a null or empty list fails.
    // For example, a default of 4 with list ids {1, 3} opens the selection screen.
    if (VAAppAplication.payModeList != null) {
      if (VAAppAplication.payModeList.size() > 0) {
        for (VAPayMode pm : VAAppAplication.payModeList) {
          if (pm.getPayModeId() == payMode) {
            passValidation = true;
            break;
          }
        }
      }
    }
    if (passValidation) {
      payWithDefaultMode();
    } else {
      startPayModeSelection();
    }
  }

  protected void resetAndCheckPayMode() {
    selectedActivityId = 0;
    checkDefaultPayMode();
  }

  protected void checkPayModeThenPayWith(int payModeWhenRecharge) {
    // Validation uses the stored default mode, but on success the argument is what gets paid with,
    // not payMode.
    payMode = activity.getDefaultPayMode();

    boolean passValidation = false;
    if (VAAppAplication.payModeList != null) {
      if (VAAppAplication.payModeList.size() > 0) {
        for (VAPayMode pm : VAAppAplication.payModeList) {
          if (pm.getPayModeId() == payMode) {
            passValidation = true;
            break;
          }
        }
      }
    }
    if (passValidation) {
      payWithMode(payModeWhenRecharge);
    } else {
      startPayModeSelection();
    }
  }

  protected void startPayModeSelection() {
    Intent startPMIntent = new Intent(activity, PayModeActivity.class);
    // REORDER_TO_FRONT brings an existing PayModeActivity forward instead of stacking a new one;
    // its -104 result is read in onActivityResult.
    startPMIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    startActivityForResult(startPMIntent, 80);
    activity.overridePendingTransition(R.anim.push_bottom_in, 0);
  }

  abstract protected void payWithDefaultMode();

  abstract protected void payWithMode(int payModeWhenRecharge);

  abstract protected void payAfterLogin();

  public void payByAlipay(String payOrder) {
    activity.umengEvent(activity.getApplicationContext(), "payment_event",
        "payment_alipay_p");
    // A null or empty order shows an error toast and sends no analytics-free call; the analytics
    // event above is already logged.
    if (payOrder == null || payOrder.length() <= 0) {
      ToastUtil.showToast(getActivity(),
          getString(R.string.aliPluginPayError));
      return;
    }

    try {
      // URL-decodes the order, so "a%3Db+c" becomes "a=b c"; if decoding fails the still-encoded
      // string is used.
      payOrder = URLDecoder.decode(payOrder, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }

    final String orderInfo = payOrder;

    Runnable payRunnable = new PayRunnable(this, orderInfo);

    // PayRunnable runs on a new thread, so its work stays off the UI thread.
    Thread payThread = new Thread(payRunnable);
    payThread.start();
  }

  public void payByUnionpay(String orderXML) {
    Log.d("unionpayOrder", "unionpayOrder: " + orderXML);
    // Null or whitespace-only XML is ignored without a message.
    if (orderXML != null && orderXML.trim().length() > 0) {
      // getBytes uses the platform default charset; the plugin gets the bytes under "xml" with the
      // pay command and test set to false.
      byte[] bytes = orderXML.getBytes();
      Bundle bundle = new Bundle();
      bundle.putByteArray("xml", bytes);
      bundle.putString("action_cmd", "cmd_pay_plugin");
      bundle.putBoolean("test", false);
      PluginHelper.LaunchPlugin(activity, bundle);
    }
  }

  public void payByWechat(VAClientWechatPay clientWechatPay, long orderId) {
    activity.umengEvent(activity.getApplicationContext(), "payment_event",
        "payment_wechat_p");
    WXPayManager wxMgr = new WXPayManager(activity.getApplicationContext(),
        clientWechatPay.appid);
    // Both flags must hold to send the request; a missing WeChat gets an install prompt, and an
    // installed but unsupported one gets an update prompt.
    if (wxMgr.isPaySupported && wxMgr.isWXInstalled) {
      wxMgr.sendPayReq(clientWechatPay, orderId);
    } else if (!wxMgr.isWXInstalled) {
      ToastUtil.showToast(getActivity(), "小编没有检测到您的微信工具，先去安装吧！");
    } else {
      ToastUtil.showToast(getActivity(), "微信版本不支持支付，请安装最新版！");
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    AppLogger.logMessage("----onActivity Result:" + "resultCode" + resultCode
        + "--" + "requestCode" + requestCode);
    super.onActivityResult(requestCode, resultCode, data);

    // if this result comes from the payModeSelection Activity.
    if (resultCode == -104) {
      Bundle extra = data.getExtras();
      payMode = extra.getInt("payMode");
      onPayModeChanged();
    }
    // if this result comes from the unionpay plugin
    else if (resultCode == 2001) {
      if (data != null) {
        Bundle bundle = data.getExtras();
        byte[] buffer = bundle.getByteArray("xml");
        String result = "";
        try {
          // A parse error leaves result empty, which the next check treats as a failure.
          result = ResponseXmlParser.parseRespCode(new ByteArrayInputStream(
              buffer));
        } catch (Exception e) {
          e.printStackTrace();
        }
        // Only "0000" counts as success; any other code reopens pay-mode selection so the user can
        // try again.
        if ("0000".equals(result)) {
          onUnionpaySuccess();
        } else {
          Log.d("uniconpay", "uniconpay failed....");
          startPayModeSelection();
        }
      } else {
        Log.d("unionpayOrder", "data is null");
      }
    }
  }

  abstract protected void onPayModeChanged();

  abstract protected void onUnionpaySuccess();

  /**
   * Posts task type 64; isAddbyList is sent as 2, and preOrderId keeps the request's own default
   * when it is 0.
   */
  public void requestRechargePaymentOrder(int rechargeActivityId,
      double clientUxianPriceSum, double clientCalculatedSum,
      double clientStillNeedPaySum) {

    ClientRechargePaymentOrderRequest req = new ClientRechargePaymentOrderRequest();
    req.shopId = shopId;
    req.preOrderPayMode = payMode;
    if (preOrderId != 0) {
      req.preOrderId = preOrderId;
    }
    req.clientUxianPriceSum = clientUxianPriceSum;
    req.clientCalculatedSum = clientCalculatedSum;
    req.isAddbyList = VALUE_TWO;
    req.rechargeActivityId = rechargeActivityId;
    req.clientStillNeedPaySum = clientStillNeedPaySum;

    VolleyHttpClient.httpPost(64, req,
        ClientRechargePaymentOrderResponse.class, this, 0);

  }

  public void requestDirectPaymentByDesk(int rechargeActivityId,
      String payAmountText, String deskNumber) {

    ClientRechargeDirectPaymentRequest req = new ClientRechargeDirectPaymentRequest();
    req.shopId = shopId;
    req.preOrderPayMode = payMode;
    // parseDouble turns "12.5" into 12.5 and throws NumberFormatException on empty or non-numeric
    // text.
    req.payAmount = Double.parseDouble(payAmountText);
    req.deskNumber = deskNumber;
    if (preOrderId != 0) {
      req.preOrderId = preOrderId;
    }
    req.rechargeActivityId = rechargeActivityId;

    // Task type 65 is shared with requestDirectPaymentAmount, so both come back through the same
    // response type.
    VolleyHttpClient.httpPost(65, req,
        ClientRechargeDirectPaymentResponse.class, this, 0);
  }

  /**
   * Same request as requestDirectPaymentByDesk but with a numeric amount and no desk number.
   */
  public void requestDirectPaymentAmount(int rechargeActivityId,
      double payAmount) {

    ClientRechargeDirectPaymentRequest req = new ClientRechargeDirectPaymentRequest();
    req.shopId = shopId;
    req.preOrderPayMode = payMode;
    req.payAmount = payAmount;
    if (preOrderId != 0) {
      req.preOrderId = preOrderId;
    }
    req.rechargeActivityId = rechargeActivityId;

    VolleyHttpClient.httpPost(65, req,
        ClientRechargeDirectPaymentResponse.class, this, 0);
  }

  public void requestPersonCenterRecharge(int rechargeActivityId) {
    // Only the pay mode and activity id are sent; shopId and preOrderId are not part of this
    // request.
    ClientPersonCenterRechargeRequest req = new ClientPersonCenterRechargeRequest();
    req.payMode = payMode;
    req.rechargeActivityId = rechargeActivityId;

    VolleyHttpClient.httpPost(63, req,
        ClientPersonCenterRechargeResponse.class, this, 0);
  }

  protected void openRechargeSelectForOrder(
      ClientRechargePaymentOrderResponse res) {

    Intent i = new Intent(activity, RechargeSelectActivity.class);
    i.putExtra("recharge", res);
    i.putExtra("pay_recharge", true);
    // Request code 900; the whole order response goes to the recharge screen under "recharge".
    startActivityForResult(i, 900);
    activity.overridePendingTransition(R.anim.push_bottom_in, 0);
  }

  protected void openDirectRechargeSelect(
      ClientRechargeDirectPaymentResponse res, double userMoney) {

    Intent i = new Intent(activity, RechargeSelectActivity.class);
    i.putExtra("recharge_direct", res);
    i.putExtra("pay_recharge", true);
    i.putExtra("userMoney", userMoney);
    // Request code 920; carries the direct-payment response and the user's balance as userMoney.
    startActivityForResult(i, 920);
    activity.overridePendingTransition(R.anim.push_bottom_in, 0);
  }

  protected void dispatchPayOrder(ClientRechargePaymentOrderResponse res,
      long createOrderTasktime) {

    // Pay mode 1 is Alipay, 3 is UnionPay and 4 is WeChat; any other value does nothing.
    // createOrderTasktime is passed to WeChat as the order id.
    switch (payMode) {
      case 1:
        if (res.getAlipayOrder() != null && res.getAlipayOrder().length() > 0) {
          payByAlipay(res.getAlipayOrder());
        } else {
          Log.d("[AliOrder]", "res.getAliOrder() is null");
        }
        break;

      case 4:
        if (res.getClientWechatPay() != null) {
          payByWechat(res.getClientWechatPay(), createOrderTasktime);
        } else {
          Log.d("[wechat pay]", "wechat pay is null");
        }
        break;

      case 3:
        if (res.getUnionpayOrder() != null
            && res.getUnionpayOrder().length() > 0) {
          payByUnionpay(res.getUnionpayOrder());
        } else {
          Log.d("[Unionpay]", "res.getUnionpayOrder() is null");
        }
        break;
    }
  }

  protected void dispatchDirectPayOrder(ClientRechargeDirectPaymentResponse res,
      long createOrderTasktime) {
    // Uses the same mode mapping as dispatchPayOrder; here an empty Alipay or UnionPay order is
    // skipped without logging.
    switch (payMode) {
      case 1:
        if (res.alipayOrder != null && res.alipayOrder.length() > 0) {
          payByAlipay(res.alipayOrder);
        }
        break;

      case 4:
        if (res.ClientWechatPay != null) {
          payByWechat(res.ClientWechatPay, createOrderTasktime);
        } else {
          Log.d("[wechat pay]", "wechat pay is null");
        }
        break;

      case 3:
        if (res.unionpayOrder != null && res.unionpayOrder.length() > 0) {
          payByUnionpay(res.unionpayOrder);
        }
        break;
    }
  }

  protected void dispatchPersonCenterPayOrder(
      ClientPersonCenterRechargeResponse res, long createOrderTasktime) {
    // Uses the same mode mapping for a personal-center recharge response.
    switch (payMode) {
      case 1:
        if (res.alipayOrder != null && res.alipayOrder.length() > 0) {
          payByAlipay(res.alipayOrder);
        }
        break;

      case 4:
        if (res.ClientWechatPay != null) {
          payByWechat(res.ClientWechatPay, createOrderTasktime);
        } else {
          Log.d("[wechat pay]", "wechat pay is null");
        }
        break;

      case 3:
        if (res.unionpayOrder != null && res.unionpayOrder.length() > 0) {
          payByUnionpay(res.unionpayOrder);
        }
        break;
    }
  }

  protected void showMissRechargeCouponDialog(String couponTime) {
    View view = LayoutInflater.from(activity).inflate(
        R.layout.miss_recharge_coupon_time, null);

    Button cancelButton = (Button) view.findViewById(R.id.miss_recharge_no_btn);
    Button confirmButton = (Button) view
        .findViewById(R.id.miss_recharge_yes_btn);

    dialog = new CustomDialog(activity, R.style.extraDialog);
    // Cancel only dismisses; confirm passes couponTime and the dialog to AlarmSetClickListener.
    cancelButton.setOnClickListener(new DismissClickListener2(dialog));

    confirmButton
        .setOnClickListener(new AlarmSetClickListener(activity, dialog, couponTime));

    dialog.setContentView(view);
    // Back and outside taps also close the dialog.
    dialog.setCancelable(true);
    dialog.setCanceledOnTouchOutside(true);
    dialog.show();
  }

  /**
   * 从列表中找出选中的优惠活动
   */
  protected RechargeActivitiesInfo findRechargeActivityById(
      List<RechargeActivitiesInfo> activitylist) {

    // A null list or no matching id returns null; if ids repeat, the first match wins.
    if (activitylist != null) {
      for (RechargeActivitiesInfo ra : activitylist) {
        if (ra.id == selectedActivityId) {
          return ra;
        }
      }
    }
    return null;
  }

  @Override
  public void OnFinished(MsgState msgState) {

    // 如果fragment正在移除，或者activity为空或正在结束，不做回应
    if (isRemoving()) {
      return;
    }

    BaseActivity ba = (BaseActivity) getActivity();
    if (ba == null || ba.isFinishing()) {
      return;
    }

    // A null state is treated as a network failure.
    if (msgState == null) {
      ToastUtil.showToast(getActivity(), "网络出现故障，请稍候重试！");
    } else if (msgState.mTaskType == 55) {
      // For task 55, result 1 means the server accepted the mode; it is stored locally, then
      // returned with code -104, the code onActivityResult reads as a pay-mode change.
      if (msgState.mResult == 1) {
        savePayMode(ba, payMode);
        Intent data = new Intent();
        data.putExtra("payMode", payMode);
        // The payModeOnly extra is passed back only when the launching intent carried it.
        if (ba.getIntent().hasExtra("payModeOnly")) {
          data.putExtra("payModeOnly", true);
        }
        ba.setResult(-104, data);
        ba.finish();
      } else {
        ToastUtil.showToast(getActivity(), "支付方式修改失败，请重新选择。");
      }
    }
  }

  public void savePayMode(Activity activity, int payModeId) {
    Context context = activity.getApplicationContext();
    // The mode is stored under "payMode" in the "LocalSet" preferences; commit writes it
    // synchronously before returning.
    SharedPreferences pref = context.getSharedPreferences("LocalSet",
        Context.MODE_APPEND);
    SharedPreferences.Editor editor = pref.edit();
    editor.putInt("payMode", payModeId);
    editor.commit();
  }

}
