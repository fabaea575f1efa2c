/*
 * A Runnable that hides the camera fragment's camera view when it runs.
 */
package app.order.ui.fragment;

import android.view.View;

class HideCameraViewRunnable implements Runnable {
	final CameraFragment fragment;

	HideCameraViewRunnable(CameraFragment cameraFragment) {
		fragment = cameraFragment;
	}

	@Override
	public void run() {
		// INVISIBLE keeps the view's space in the layout, unlike GONE.
		fragment.cameraView.setVisibility(View.INVISIBLE);
	}
}
