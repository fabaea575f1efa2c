/*
 * Waits 100 ms on its own thread, then starts autofocus on the activity's camera if one is open,
 * reporting through AutoFocusResultCallback.
 */
package app.order.ui;

class AutoFocusThread extends Thread {
	AutoFocusThread(CameraActivity activity) {
		this.activity = activity;
	}

	final CameraActivity activity;

	public void run() {
		try {
			sleep(100L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		if (this.activity.camera != null) {
			this.activity.camera
					.autoFocus(new AutoFocusResultCallback(this));
		}

	}
}
