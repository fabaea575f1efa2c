/*
 * Umeng authorization callbacks for sharing to one platform: each stage shows a toast, a finished
 * authorization goes straight on to the share itself, and an error or a cancel re-enables the
 * wb_check control so another attempt can be made.
 */
package app.order.ui;

import android.content.Context;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

import va.dish.sys.R;
import app.order.ui.uikit.ToastUtil;

class ShareAuthListener implements SocializeListeners.UMAuthListener {

	final FoodDiariesActivity activity;
	final Context context;
	final SHARE_MEDIA media;
	
	ShareAuthListener(FoodDiariesActivity activity, Context context, SHARE_MEDIA media) {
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
		// Re-enabled so the share control can be tapped again after the failed authorization.
		activity.findViewById(R.id.wb_check).setEnabled(true);
	}
	
	@Override   
    public void onComplete(Bundle value, SHARE_MEDIA platform) {
        ToastUtil.showToast(context, "授权完成");
		// Shares with the media given at construction, not the platform argument.
		activity.excuteShare(context, media);
    }
 
    @Override   
    public void onCancel(SHARE_MEDIA platform) {
       ToastUtil.showToast(context, "授权取消");
       activity.findViewById(R.id.wb_check).setEnabled(true);
    }
}
