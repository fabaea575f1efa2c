/*
 * Decides how the launch screen goes on: enter main at once, or show a cached launch image and
 * schedule the start.
 */
package app.order.ui;

class LaunchCheckRunnable implements Runnable {

	final LaunchActivity activity;
	 
	LaunchCheckRunnable(LaunchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// Short-circuit: on the guide path showCachedLaunchImage is never called.
		if (activity.isGuide || !activity.showCachedLaunchImage()) {
			activity.cacheReady = true;
			activity.tryEnterMain();
			return;
		}
		
		activity.scheduleMainStart();
	}
}
