/*
 * Runs an Alipay payment for the given order string and hands the raw result string to the
 * fragment's handler as a message whose what is 1.
 */
package app.order.ui.fragment;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class PayRunnable implements Runnable {
	final PaymentFragment fragment;
	
	final String payInfo;

	PayRunnable(PaymentFragment paymentFragment,String payInfo) {
		fragment = paymentFragment;
		this.payInfo = payInfo;
	}

	@Override
	public void run() {
		PayTask alipay = new PayTask(fragment.activity);
		String result = alipay.pay(payInfo);
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		fragment.handler.sendMessage(msg);
	}
}
