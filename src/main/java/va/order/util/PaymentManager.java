/*
 * Single entry point for starting Alipay, UnionPay and WeChat payments from the UI, shared through
 * one lazily created instance. Alipay hands the decoded order to AlipayTask on a new thread and
 * gets the result back through the caller's Handler. UnionPay launches the plugin with the order
 * XML in a Bundle. Both WeChat variants pass the request to WXPayManager and, when WeChat is
 * missing or too old, show a toast and open PayModeActivity.
 */
package va.order.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.unionpay.upomp.lthj.util.PluginHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import va.dish.procimg.VAClientWechatPay;
import va.dish.procimg.WeChatResponseModel;
import va.dish.sys.R;
import va.dish.sys.wxapi.WXPayManager;
import va.dish.utility.UmengEventUtil;
import app.order.ui.PayModeActivity;
import app.order.ui.ShopActivity;
import app.order.ui.fragment.BaseFragment;
import app.order.ui.uikit.ToastUtil;

// 三种支付方式总管理
public class PaymentManager<T extends Fragment> {
    private static PaymentManager instance;
    private static final int MSG_PAY_RESULT = 1;
    private static final int MSG_PAY_CANCEL = 2;

    public static PaymentManager getInstance() {
        // The null check and the creation both sit inside the class lock, so concurrent first
        // calls still create one instance.
        synchronized (PaymentManager.class) {
            if (instance == null) {
                instance = new PaymentManager();
            }
        }

        return instance;
    }

    private PaymentManager() {

    }

    /**
     * 支付宝支付统一
     *
     * @param alipayOrder 支付宝支付的order
     * @param fragment    fragment
     * @param context     context
     * @param mHandler    mHandler
     */
    public void payByAlipay(String alipayOrder, T fragment, Context context, Handler mHandler) {
        // A missing or detached fragment returns silently, before the analytics event, so no toast
        // or thread follows.
        if (fragment == null || fragment.getActivity() == null) {
            // 判断当前页面是否还存在
            return;
        }

        UmengEventUtil.umengEvent(context, "payment_event", "payment_alipay_p");

        if (alipayOrder != null && alipayOrder.length() > 0) {
            try {
                // If decoding throws, the still-encoded string is passed on unchanged.
                alipayOrder = URLDecoder.decode(alipayOrder, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            final String orderInfo = alipayOrder;

            // Nothing is returned here; the result arrives later on mHandler.
            Runnable payRunnable = new AlipayTask(this, fragment, orderInfo, mHandler);

            // 在子线程中发起支付
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            ToastUtil.showToast(context, context.getString(R.string.aliPluginPayError));
        }
    }

    /**
     * 银联支付统一
     */
    public void payByUnionpay(String unionpayOrder, Context context, T fragment) {

        if (fragment == null || fragment.getActivity() == null) {
            // 判断当前页面是否还存在
            return;
        }

        Log.d("unionpayOrder", "unionpayOrder: " + unionpayOrder);
        // A null or whitespace-only order does nothing and shows no toast; this path logs no
        // analytics event either.
        if (unionpayOrder != null && unionpayOrder.trim().length() > 0) {
            byte[] xml = unionpayOrder.getBytes();
            Bundle data = new Bundle();
            data.putByteArray("xml", xml);
            data.putString("action_cmd", "cmd_pay_plugin");
            data.putBoolean("test", false);
            // The plugin launches only for a DialogFragment or a BaseFragment hosted in a
            // ShopActivity; any other fragment gets no launch.
            if (fragment instanceof DialogFragment) {
                PluginHelper.LaunchPlugin(fragment.getActivity(), data);
            } else if (fragment instanceof BaseFragment) {
                if (((BaseFragment) fragment).mActivity instanceof ShopActivity) {
                    PluginHelper.LaunchPlugin(((BaseFragment) fragment).mActivity, data);
                }
            }
        }
    }


    /**
     * 微信支付接口调起发起支付
     *
     * @param payWechat
     */
    public void payByWechat(va.dish.procimg.VAClientWechatPay payWechat, long orderID, Context context) {
        UmengEventUtil.umengEvent(context, "payment_event", "payment_wechat_p");
        // Both isPaySupported and isWXInstalled must hold to send the request.
        WXPayManager wxPay = new WXPayManager(context, payWechat.appid);

        //判断是否有微信
        if (wxPay.isPaySupported && wxPay.isWXInstalled) {
            wxPay.sendPayReq(payWechat, orderID);
        } else {
            if (!wxPay.isWXInstalled) {
                ToastUtil.showToast(context, "小编没有检测到您的微信工具，先去安装吧！");
            } else {
                //微信版本过低不支持支付
                ToastUtil.showToast(context, "微信版本不支持支付，请安装最新版！");
            }
            // context must be an Activity here, otherwise the cast throws ClassCastException.
            startPayModeActivity((Activity) context);
        }
    }

    /**
     * 微信支付接口调起发起支付
     *
     * @param payWechat
     */
    public void payByWechatResponse(WeChatResponseModel payWechat, String signString, Context context) {
        UmengEventUtil.umengEvent(context, "payment_event", "payment_wechat_p");
        // Same flow as payByWechat, but built from a WeChatResponseModel and a caller-supplied
        // signature string instead of an order id.
        WXPayManager wxPay = new WXPayManager(context, payWechat.AppId);

        //判断是否有微信
        if (wxPay.isPaySupported && wxPay.isWXInstalled) {
            wxPay.sendPayReq(payWechat, signString);
        } else {
            if (!wxPay.isWXInstalled) {
                ToastUtil.showToast(context, "小编没有检测到您的微信工具，先去安装吧！");
            } else {
                //微信版本过低不支持支付
                ToastUtil.showToast(context, "微信版本不支持支付，请安装最新版！");
            }
            startPayModeActivity((Activity) context);
        }
    }

    public void startPayModeActivity(Activity activity) {
        Intent intent = new Intent(activity, PayModeActivity.class);
        // REORDER_TO_FRONT brings an existing PayModeActivity forward instead of stacking a new
        // one; its result returns to onActivityResult with request code 80.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivityForResult(intent, 80);
    }

}
