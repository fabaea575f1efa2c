/*
 * Turns payment-result messages posted to this Handler into the food post list fragment's next
 * step. A message with what 1 carries the raw result string in obj, and Result parses the status
 * from it. Success calls onRewardSuccess, a pending status only shows a toast, and every other
 * status shows a failure toast and reopens the pay mode chooser. Any exception from parsing or
 * from the fragment calls is caught and only printed.
 */
package app.order.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import va.dish.sys.alipay.Result;
import app.order.ui.uikit.ToastUtil;

class FoodPostAlipayResultHandler extends Handler {
    final FoodPostListFragment fragment;

    FoodPostAlipayResultHandler(FoodPostListFragment foodPostListFragment) {
        this.fragment = foodPostListFragment;
    }

    @Override
    public void handleMessage(Message payMsg) {
        try {
            switch (payMsg.what) {
                case 1: {
                    // obj must be a String; any other type throws ClassCastException, which the
                    // outer catch absorbs.
                    String resultInfo = (String) payMsg.obj;
                    Result payResult = new Result(resultInfo);
                    String resultStatus = payResult.getResultStatus();
                    // “9000”代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        fragment.onRewardSuccess();
                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil.showToast(fragment.getActivity(), "支付结果确认中");
                        } else {
                            // 其他值判断为支付失败
                            if (TextUtils.equals(resultStatus, "6001")) {
                                ToastUtil.showToast(fragment.getActivity(), "打赏失败");
                                fragment.openPayMode();
                            } else {
                                ToastUtil.showToast(fragment.getActivity(), "打赏失败");
                                fragment.openPayMode();
                            }
                        }
                    }
                    break;
                }
                default:
                    break;
            }
            super.handleMessage(payMsg);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
