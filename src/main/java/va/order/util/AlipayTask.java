/*
 * Runs one Alipay payment off the UI thread. PaymentManager.payByAlipay starts it on a new thread
 * with the URL-decoded order. run() picks the activity that hosts the SDK's PayTask, blocks in
 * pay(), and posts the result string to the caller's Handler.
 */
package va.order.util;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

import com.alipay.sdk.app.PayTask;

import app.order.ui.ShopActivity;
import app.order.ui.fragment.BaseFragment;

class AlipayTask implements Runnable {
    final PaymentManager paymentManager;
    final Fragment fragment;
    final String orderInfo;
    final Handler handler;

    AlipayTask(PaymentManager paymentManager, Fragment fragment, String orderInfo, Handler handler) {
        this.paymentManager = paymentManager;
        this.fragment = fragment;
        this.orderInfo = orderInfo;
        this.handler = handler;
    }

    @Override
    public void run() {
        PayTask alipay = null;
        // A DialogFragment and any other fragment both use getActivity(); only a BaseFragment
        // whose mActivity is a ShopActivity uses that field instead.
        if (fragment instanceof DialogFragment) {
            alipay = new PayTask(fragment.getActivity());
        } else if (fragment instanceof BaseFragment && ((BaseFragment) fragment).mActivity instanceof ShopActivity) {
            alipay = new PayTask(((BaseFragment) fragment).mActivity);
        } else {
            alipay = new PayTask(fragment.getActivity());
        }

        if (alipay != null) {
            // 调用支付接口，获取支付结果
            String result = alipay.pay(orderInfo);

            Message msg = new Message();
            // 1 is the same value as PaymentManager's MSG_PAY_RESULT; obj carries the raw result
            // string.
            msg.what = 1;
            msg.obj = result;
            handler.sendMessage(msg);
        }
    }
}
