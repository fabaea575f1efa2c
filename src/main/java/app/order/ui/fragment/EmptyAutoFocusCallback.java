/*
 * Receives camera autofocus results and ignores them, so neither success nor failure triggers any
 * action.
 */
package app.order.ui.fragment;

import android.hardware.Camera;

class EmptyAutoFocusCallback implements Camera.AutoFocusCallback {
	final CameraFragment fragment;

	EmptyAutoFocusCallback(CameraFragment cameraFragment) {
		fragment = cameraFragment;
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
	}
}
