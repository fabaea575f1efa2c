/*
 * Receives the Qzone share result started by QzoneShareTask: cancel and error are only logged,
 * while completion logs the response, shows the Qzone check mark when sharedId is 2, then hides
 * the share panel with GONE.
 */
package app.order.ui;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import va.dish.sys.R;
import va.order.util.AppLogger;

class QzoneShareListener2 implements IUiListener {
	final QzoneShareTask task;

	QzoneShareListener2(QzoneShareTask task1) {
		task = task1;
	}

	public void onCancel() {
		AppLogger.logMessage("onCancel: ");
		return;
	}

	public void onComplete(Object paramObject) {
		AppLogger.logMessage("ON_COMPLETE: " + paramObject.toString());
		if (this.task.activity.sharedId == 2) {
			this.task.activity.findViewById(R.id.qzone_check_iv)
					.setVisibility(0);
		}
		this.task.activity.shareRLayout.setVisibility(8);
		return;
	}

	public void onError(UiError paramUiError) {
		AppLogger.logMessage("ON_ERROR: " + paramUiError.errorMessage);
		return;
	}
}
