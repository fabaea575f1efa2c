/*
 * Runnable that shows a long toast and schedules ToastCancelRunnable to cancel it after showMills
 * milliseconds.
 */
package app.order.ui.uikit;

import android.app.Activity;
import android.os.Handler;
import android.widget.Toast;

final class DelayedToastRunnable implements Runnable {
    final Activity activity;
    final String msg;
    final long showMills;

    DelayedToastRunnable(Activity activity, String msg, long showMills) {
        this.activity = activity;
        this.msg = msg;
        this.showMills = showMills;
    }

    @Override
    public void run() {
        final Toast toast = Toast.makeText(
                activity.getApplicationContext(), msg, Toast.LENGTH_LONG);
        toast.show();
        // The no-argument Handler binds to the current thread's looper, so run must execute on a
        // looper thread. ToastUtil posts it to the UI thread.
        new Handler().postDelayed(new ToastCancelRunnable(this, toast),
                showMills);
    }
}
