/*
 * Finishes a WeChat webpage share once the thumbnail image load ends. On success it puts the image
 * bytes into the helper's shared mediaMessage, then sends a request for the stored scene through
 * shareHelper.api. A failed load still sends the message, only without a new thumbnail. Start and
 * cancel do nothing, so a cancelled load sends nothing.
 */
package va.order.sys.base;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import va.dish.utility.VAConvertUtil;
import va.order.util.AppLogger;

class WebpageShareLoadingListener implements ImageLoadingListener {
	final WeChatShareHelper shareHelper;
	final int scene;

	WebpageShareLoadingListener(WeChatShareHelper wechatHelper, int scene) {
		this.shareHelper = wechatHelper;
		this.scene = scene;
	}
	
	@Override
	public void onLoadingStarted(String uri, View view) {
	}

	@Override
	public void onLoadingFailed(String uri, View view, FailReason failReason) {
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = shareHelper.buildTransaction("webpage");
		req.message = shareHelper.mediaMessage;
		req.scene = scene;
		// checkArgs is only logged; the request is sent whatever it returns.
		AppLogger.logMessage("req.check:" + req.checkArgs());
		shareHelper.api.sendReq(req);
	}

	@Override
	public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
		// A null bitmap leaves any earlier thumbData on the shared mediaMessage unchanged.
		if (loadedImage != null) {
			shareHelper.mediaMessage.thumbData = VAConvertUtil.BitMapToByte(loadedImage);
			// Thumbnails of 32 << 10 = 32768 bytes or more are dropped, so the share goes out with
			// no thumbnail; for example, 40000 bytes is cleared and 20000 is kept.
			if (shareHelper.mediaMessage.thumbData != null && shareHelper.mediaMessage.thumbData.length >= (32 << 10)) {
				shareHelper.mediaMessage.thumbData = null;
			}
		}
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = shareHelper.buildTransaction("webpage");
		req.message = shareHelper.mediaMessage;
		req.scene = scene;
		AppLogger.logMessage("req.check:" + req.checkArgs());
		shareHelper.api.sendReq(req);
	}

	@Override
	public void onLoadingCancelled(String uri, View view) {
	}
}
