/*
 * Runnable that cancels the given toast when run; DelayedToastRunnable schedules it to end its
 * toast early.
 */
package app.order.ui.uikit;

import android.widget.Toast;

class ToastCancelRunnable implements Runnable {
    final DelayedToastRunnable parent;
    final Toast toast;

    ToastCancelRunnable(DelayedToastRunnable p, Toast t) {
        parent = p;
        toast = t;
    }

    @Override
    public void run() {
        toast.cancel();
    }
}
