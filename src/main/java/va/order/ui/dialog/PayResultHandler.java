/*
 * Routes payment results that are posted to the pay fragment as messages with what 1 and a result
 * string in obj. Success calls onDifferenceSuccess, pending shows a toast, and the other outcomes
 * return to the pay-mode screen.
 */
package va.order.ui.dialog;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import va.dish.sys.alipay.Result;
import va.order.util.LoggerHolder;
import app.order.ui.uikit.ToastUtil;

class PayResultHandler extends Handler {
    final DircectPayDialogFragment fragment;

    PayResultHandler(DircectPayDialogFragment f) {
        super();
        fragment = f;
    }

    @Override
    public void handleMessage(Message msg) {
        // Results that arrive after the fragment has left its activity are dropped, because the
        // toasts and screen changes need a live activity.
        if (fragment.getActivity() == null
                || fragment.isDetached() || !fragment.isAdded()) {
            return;
        }

        try {
            String msgObject = (String) msg.obj;
            switch (msg.what) {
                case 1:
                    Result result = new Result(msgObject);
                    String resultStatus = result.getResultStatus();
                    LoggerHolder.logError(resultStatus.toString());
                    // resultStatus 为“9000”表示支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        fragment.onDifferenceSuccess();
                    } else {
                        // “8000”表示支付结果确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil.showToast(fragment.getActivity(), "支付结果确认中");
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            // Status 6001 reopens the pay-mode screen without a toast.
                            fragment.startPayModeActivity();
                        } else {
                            // 其他值判断为支付失败
                            ToastUtil.showToast(fragment.getActivity(), "支付失败");
                            fragment.startPayModeActivity();
                        }
                    }
                    break;
            }
            super.handleMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
