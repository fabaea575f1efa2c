/*
 * Umeng authorization listener for the ad page. Each callback toasts its stage, and onComplete
 * hands on to AdActivity.excuteShare with the context and platform given at construction. Sharing
 * therefore starts only once authorization completes.
 */
package app.order.ui;

import android.content.Context;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

import app.order.ui.uikit.ToastUtil;

/**
 * Authorization callback of the ad page's share; on success it goes straight on to the share.
 */
class ShareAuthListener2 implements SocializeListeners.UMAuthListener {
	final AdActivity activity;
	final Context context;
	/**
	 * The platform to share to is fixed here at construction, not taken from the callback's
	 * platform argument.
	 */
	final SHARE_MEDIA media;

	ShareAuthListener2(AdActivity activity, Context context, SHARE_MEDIA media) {
		this.activity = activity;
		this.context = context;
		this.media = media;
	}

	@Override
	public void onStart(SHARE_MEDIA platform) {
		ToastUtil.showToast(context, "授权开始");
	}

	@Override
	public void onError(SocializeException e, SHARE_MEDIA platform) {
		ToastUtil.showToast(context, "授权错误");
	}

	@Override
	public void onComplete(Bundle value, SHARE_MEDIA platform) {
		ToastUtil.showToast(context, "授权完成");
		activity.excuteShare(context, media);
	}

	@Override
	public void onCancel(SHARE_MEDIA platform) {
		ToastUtil.showToast(context, "授权取消");
	}
}
