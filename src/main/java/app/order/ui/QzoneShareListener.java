/*
 * Result callback for a Qzone share, matching the QQ one: cancel and error are only logged, while
 * completion logs the response, shows the Qzone check mark when sharedId is 2, reports the share
 * and goes back.
 */
package app.order.ui;

import android.view.View;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import va.dish.sys.R;
import va.order.util.AppLogger;

class QzoneShareListener implements IUiListener {

	final QzoneShareRunnable owner;
	
	QzoneShareListener(QzoneShareRunnable runnable) {
		owner = runnable;
	}
	
	@Override
	public void onCancel() {
		AppLogger.logMessage("onCancel: ");
	}

	@Override
	public void onComplete(Object response) {
		// response must be non-null here, or toString throws.
		AppLogger.logMessage("ON_COMPLETE: " + response.toString());
		if (owner.activity.sharedId == 2) {
			owner.activity.findViewById(R.id.qzone_check_iv).setVisibility(View.VISIBLE);
		}
		owner.activity.sharedFoodDiariesRequest(true);
		owner.activity.goBack();
	}

	@Override
	public void onError(UiError e) {
		AppLogger.logMessage("ON_ERROR: " + e.errorMessage);
	}
}
