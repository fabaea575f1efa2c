/*
 * Reads Alipay results posted as message 1 and steers the payment fragment by status: success,
 * pending confirmation, cancellation or failure. Messages with any other what are passed on
 * unchanged.
 */
package app.order.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import va.dish.sys.alipay.Result;
import app.order.ui.uikit.ToastUtil;

class PaymentResultHandler extends Handler {
	final PaymentFragment fragment;

	PaymentResultHandler(PaymentFragment paymentFragment) {
		fragment = paymentFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any exception, including a ClassCastException when obj is not a String, is caught and
		// printed, and super.handleMessage is then skipped.
		try {
			String rawResult = (String) msg.obj;
			switch (msg.what) {
			case 1: {
				Result result = new Result(rawResult);
				String resultStatus = result.getResultStatus();
				// 判断resultStatus 为9000则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					fragment.onUnionpaySuccess();
				} else {
					// resultStatus为非"9000"则代表可能支付失败
					// "8000"代表支付结果还在等待确认
					if (TextUtils.equals(resultStatus, "8000")) {
						ToastUtil.showToast(fragment.getActivity(), "支付结果确认中");
					} else if (TextUtils.equals(resultStatus, "6001")) {
						// Status 6001 goes back to pay-mode selection without a toast; every other
						// unknown status shows a failure toast first.
						fragment.startPayModeSelection();
					} else {
						ToastUtil.showToast(fragment.getActivity(), "支付失败");
						fragment.startPayModeSelection();
					}
				}
				break;
			}
			default:
				break;
			}
			super.handleMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
