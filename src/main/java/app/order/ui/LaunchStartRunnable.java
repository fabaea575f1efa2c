/*
 * Marks the launch cache as ready, then tries to enter the main screen.
 */
package app.order.ui;

class LaunchStartRunnable implements Runnable {

	final LaunchActivity activity;
	 
	LaunchStartRunnable(LaunchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// Set before the call, so tryEnterMain already sees the ready flag.
		activity.cacheReady = true;
		activity.tryEnterMain();
	}
}
