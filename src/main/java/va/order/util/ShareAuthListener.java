/*
 * Reports the outcome of a Umeng OAuth request started by ShareHelper.authThenShare. Each stage
 * shows a toast on the helper's activity, and the optional callback gets true on completion and
 * false on error or cancel.
 */
package va.order.util;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

import app.order.ui.uikit.ToastUtil;

class ShareAuthListener implements SocializeListeners.UMAuthListener {

    /**
     * This may be null, so each outcome method checks it before calling.
     */
    final ShareHelper.ShareCallback callback;
    final ShareHelper shareHelper;

    ShareAuthListener(ShareHelper shareHelper,ShareHelper.ShareCallback callback) {
        this.shareHelper = shareHelper;
        this.callback = callback;
    }

    /**
     * Start only shows a toast; the callback is not told about it.
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {
        ToastUtil.showToast(shareHelper.activity, "授权开始");
    }

    @Override
    public void onError(SocializeException e, SHARE_MEDIA share_media) {
        ToastUtil.showToast(shareHelper.activity, "授权错误");
        if (callback != null)
            callback.onResult(false);
    }

    @Override
    public void onComplete(Bundle bundle, SHARE_MEDIA share_media) {
        ToastUtil.showToast(shareHelper.activity, "授权完成");
        if (callback != null)
            callback.onResult(true);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        ToastUtil.showToast(shareHelper.activity, "授权取消");
        if (callback != null)
            callback.onResult(false);
    }
}
