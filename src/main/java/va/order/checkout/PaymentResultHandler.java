/*
 * Handles payment result messages on the Handler's thread. A message whose what is 1 carries a
 * result string, which is parsed into Result, and its status picks one of four outcomes: 9000
 * calls onPayResult, 8000 shows a "payment result being confirmed" toast, 6001 returns to the pay
 * mode screen silently, and any other status shows a failure toast and then returns there. Other
 * message codes are ignored, and any exception, including a non-string obj, is printed and
 * swallowed.
 */
package va.order.checkout;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import va.dish.sys.alipay.Result;
import app.order.ui.uikit.ToastUtil;

class PaymentResultHandler extends Handler {
  final MenuOrderPresenter owner;

  PaymentResultHandler(MenuOrderPresenter owner) {
    this.owner = owner;
  }

  public void handleMessage(Message msg) {
    try {
      switch (msg.what) {
        case 1: {
          Result payResult = new Result((String) msg.obj);

          String resultStatus = payResult.getResultStatus();

          // resultStatus 为“9000”代表支付成功
          if (TextUtils.equals(resultStatus, "9000")) {
            owner.onPayResult();
          } else if (TextUtils.equals(resultStatus, "8000")) {
            ToastUtil.showToast(owner.context, "支付结果确认中");
          } else if (TextUtils.equals(resultStatus, "6001")) {
            owner.gotoPayModeActivity();
          } else {
            ToastUtil.showToast(owner.context, "支付失败");
            owner.gotoPayModeActivity();
          }
        }
          break;
        default:
          break;
      }

      super.handleMessage(msg);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
