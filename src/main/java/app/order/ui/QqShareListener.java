/*
 * Handles the Tencent share result for a ShareRunnable: cancel and error are only logged, while
 * completion logs the response, shows the QQ check mark when the activity's sharedId is 16, and
 * hides the share panel.
 */
package app.order.ui;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import va.dish.sys.R;
import va.order.util.AppLogger;

class QqShareListener implements IUiListener {
	final ShareRunnable owner;

	QqShareListener(ShareRunnable owner) {
		this.owner = owner;
	}

	public void onCancel() {
		AppLogger.logMessage("onCancel: ");
		return;
	}

	public void onComplete(Object paramObject) {
		AppLogger.logMessage("ON_COMPLETE: " + paramObject.toString());
		if (this.owner.activity.sharedId == 16) {
			this.owner.activity.findViewById(R.id.qq_check_iv).setVisibility(0);
		}
		this.owner.activity.shareRLayout.setVisibility(8);
		return;
	}

	public void onError(UiError paramUiError) {
		AppLogger.logMessage("ON_ERROR: " + paramUiError.errorMessage);
		return;
	}
}
