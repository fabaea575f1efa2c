/*
 * Receives the camera's autofocus result and, only when focusing succeeded, notifies the activity
 * that owns the launching thread.
 */
package app.order.ui;

import android.hardware.Camera;

class AutoFocusResultCallback implements Camera.AutoFocusCallback {
	final AutoFocusThread thread;

	AutoFocusResultCallback(AutoFocusThread autoFocusThread) {
		this.thread = autoFocusThread;
	}

	public void onAutoFocus(boolean paramBoolean, Camera paramCamera) {
		if (paramBoolean)
			this.thread.activity.onFocusSuccess();
		return;
	}
}
