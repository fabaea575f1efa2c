/*
 * Umeng share-post listener for the ad page. It toasts the start and the outcome, and on code 200
 * updates AdActivity's views.
 */
package app.order.ui;

import android.content.Context;
import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

import va.dish.sys.R;
import app.order.ui.uikit.ToastUtil;

/**
 * Post callback of the ad page's share: a success (code 200) marks the platform shared and closes
 * the share panel.
 */
class SharePostListener2 implements SocializeListeners.SnsPostListener {
	final AdActivity activity;
	final Context context;

	SharePostListener2(AdActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void onStart() {
		ToastUtil.showToast(context, "分享开始");
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
		if (eCode == 200) {
			ToastUtil.showToast(context, "分享成功");
			// With sharedId 1 the check mark wb_check_iv also appears; any other id only closes
			// the panel.
			if (activity.sharedId == 1) {
				activity.findViewById(R.id.wb_check_iv).setVisibility(View.VISIBLE);
			}
			activity.shareRLayout.setVisibility(View.GONE);
		} else {
			ToastUtil.showToast(context, "分享失败");
		}
	}
}
