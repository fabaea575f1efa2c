/*
 * A Runnable wrapper, so AwardShowActivity.initWebView can be queued and run later.
 */
package app.order.ui;

class InitWebViewTask implements Runnable {
	final AwardShowActivity activity;

	InitWebViewTask(AwardShowActivity awardShowActivity) {
		this.activity = awardShowActivity;
	}

	public void run() {
		this.activity.initWebView();
	}
}
