/*
 * An autofocus callback whose handler ignores the result and the camera; it only holds the
 * activity.
 */
package app.order.ui;

import android.hardware.Camera;

class NoopAutoFocusCallback implements Camera.AutoFocusCallback {
	NoopAutoFocusCallback(CameraActivity activity) {
		this.activity = activity;
	}

	final CameraActivity activity;

	public void onAutoFocus(boolean paramBoolean, Camera paramCamera) {
	}
}
