/*
 * Wraps the activity's requestUnConfirmOrder call as a Runnable, so the request happens whenever
 * the runnable is run.
 */
package app.order.base.activity;

class UnconfirmOrderRunnable implements Runnable {
    final BaseActivity activity;

    UnconfirmOrderRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
	public void run() {
		activity.requestUnConfirmOrder();
	}
}
