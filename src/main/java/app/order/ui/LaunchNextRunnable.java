/*
 * Retries entering the main screen without touching cacheReady, unlike LaunchStartRunnable.
 */
package app.order.ui;

class LaunchNextRunnable implements Runnable {

	final LaunchActivity activity;
	 
	LaunchNextRunnable(LaunchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.tryEnterMain();
	}
}
