/*
 * Finishes a WeChat webpage share once the thumbnail load ends. It sends ShareHelper's current
 * mediaMessage to the stored scene through the static wxApi, with a thumbnail on success and
 * without one on failure; a cancelled load sends nothing.
 */
package va.order.util;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import va.dish.utility.VAConvertUtil;

class ShareImageLoadingListener implements ImageLoadingListener {
    final int scene;
    final ShareHelper shareHelper;

    ShareImageLoadingListener(ShareHelper shareHelper, int scene) {
        this.shareHelper = shareHelper;
        this.scene = scene;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        AppLogger.logMessage("onLoadingStarted");
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        AppLogger.logMessage("onLoadingFailed");
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = shareHelper.buildTransaction("webpage");
        // Reads the helper's field at callback time, so it sends whatever message the helper built
        // last.
        req.message = shareHelper.mediaMessage;
        req.scene = scene;
        AppLogger.logMessage("req.check:" + req.checkArgs());
        ShareHelper.wxApi.sendReq(req);
    }


    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

        AppLogger.logMessage("onLoadingComplete");
        if (loadedImage != null) {
            shareHelper.mediaMessage.thumbData = VAConvertUtil.BitMapToByte(loadedImage);
            // This uses the same 32768-byte limit as shareWebpage, and a larger encoding leaves
            // the message without a thumbnail.
            if (shareHelper.mediaMessage.thumbData != null && shareHelper.mediaMessage.thumbData.length >= 32768) {
                shareHelper.mediaMessage.thumbData = null;
            }
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = shareHelper.buildTransaction("webpage");
        req.message = shareHelper.mediaMessage;
        req.scene = scene;
        AppLogger.logMessage("req.check:" + req.checkArgs());
        ShareHelper.wxApi.sendReq(req);

    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        // A cancelled load only logs, so no share request goes out.
        AppLogger.logMessage("onLoadingCancelled");
    }
}
