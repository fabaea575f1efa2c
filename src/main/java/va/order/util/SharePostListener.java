/*
 * Shows the result of a Umeng direct share from ShareHelper. Code 200 counts as success and posts
 * a sticky SignalAlpha on the default EventBus; any other code shows a failure toast.
 */
package va.order.util;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

import va.order.event.SignalAlpha;
import app.order.ui.uikit.ToastUtil;

class SharePostListener implements SocializeListeners.SnsPostListener {

    final ShareHelper shareHelper;

    SharePostListener(ShareHelper shareHelper) {
        this.shareHelper = shareHelper;
    }

    @Override
    public void onStart() {
        ToastUtil.showToast(shareHelper.activity, "分享开始");
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
        if (eCode == 200) {
            //分享成功
            de.greenrobot.event.EventBus.getDefault().postSticky(new SignalAlpha());
            ToastUtil.showToast(shareHelper.activity, "分享成功");
        } else {
            if (eCode == 40000) {
                // For code 40000, the Umeng toasts are turned off before the failure toast shows.
                shareHelper.socialService.getConfig().closeToast();
            }

            ToastUtil.showToast(shareHelper.activity, "分享失败");

        }

    }
}
