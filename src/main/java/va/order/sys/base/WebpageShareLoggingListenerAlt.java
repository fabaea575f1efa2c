/*
 * Completes a WeChat webpage share in the same way as WebpageShareLoggingListener and logs the
 * name of each callback through AppLogger. When loading finishes or fails, it fills or keeps
 * shareHelper.mediaMessage and sends a request for the stored scene. A cancelled load is only
 * logged, and no request is sent.
 */
package va.order.sys.base;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import va.dish.utility.VAConvertUtil;
import va.order.util.AppLogger;

class WebpageShareLoggingListenerAlt implements ImageLoadingListener {
	final WeChatShareHelper shareHelper;
	final int scene;
	
	WebpageShareLoggingListenerAlt(WeChatShareHelper application, int scene) {
		this.shareHelper = application;
		this.scene = scene;
	}

	@Override
	public void onLoadingStarted(String uri, View view) {
		AppLogger.logMessage("onLoadingStarted");
	}

	@Override
	public void onLoadingFailed(String uri, View view, FailReason failReason) {
		AppLogger.logMessage("onLoadingFailed");
		// A failed image load still sends the share, using whatever mediaMessage already holds.
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = shareHelper.buildTransaction("webpage");
		req.message = shareHelper.mediaMessage;
		req.scene = scene;
		AppLogger.logMessage("req.check:" + req.checkArgs());
		shareHelper.api.sendReq(req);
	}

	@Override
	public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
		AppLogger.logMessage("onLoadingComplete");
		// Without a bitmap, any earlier thumbData is kept; with one, image data of 32768 bytes or
		// more (32 << 10) is cleared, so for example 33000 bytes becomes no thumbnail.
		if (loadedImage != null) {
			shareHelper.mediaMessage.thumbData = VAConvertUtil.BitMapToByte(loadedImage);
			if (shareHelper.mediaMessage.thumbData != null && shareHelper.mediaMessage.thumbData.length >= (32 << 10)) {
				shareHelper.mediaMessage.thumbData = null;
			}
		}
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = shareHelper.buildTransaction("webpage");
		req.message = shareHelper.mediaMessage;
		req.scene = scene;
		// The checkArgs result is logged, but sendReq runs either way.
		AppLogger.logMessage("req.check:" + req.checkArgs());
		shareHelper.api.sendReq(req);
	}

	@Override
	public void onLoadingCancelled(String uri, View view) {
		AppLogger.logMessage("onLoadingCancelled");
	}
}
