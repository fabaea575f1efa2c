/*
 * Umeng post callbacks for a share: code 200 counts as success and reports the share and leaves
 * the screen, while any other code shows a failure toast and re-enables wb_check.
 */
package app.order.ui;

import android.content.Context;
import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

import va.dish.sys.R;
import app.order.ui.uikit.ToastUtil;

class SharePostListener implements SocializeListeners.SnsPostListener {

	final FoodDiariesActivity activity;
	final Context context;
	
	SharePostListener(FoodDiariesActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}
	
	@Override
	public void onStart() {
		ToastUtil.showToast(context, "分享开始");
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int eCode,
			SocializeEntity entity) {
		if (eCode == 200) {
            ToastUtil.showToast(context, "分享成功");
            // When sharedId is 1, success also shows the wb check mark and re-enables wb_check.
            if (activity.sharedId == 1) {
				activity.findViewById(R.id.wb_check_iv).setVisibility(View.VISIBLE);
				activity.findViewById(R.id.wb_check).setEnabled(true);
			}
			activity.sharedFoodDiariesRequest(true);
			activity.goBack();
        } else {
            ToastUtil.showToast(context, "分享失败");
            activity.findViewById(R.id.wb_check).setEnabled(true);
        }
	}
}
