/*
 * Runnable that applies a stored checked state to a CheckSwitchButton when run, so the change can
 * be deferred.
 */
package app.order.ui.uikit;

class SetCheckedRunnable implements Runnable {
    final CheckSwitchButton button;
    final boolean checked;

    SetCheckedRunnable(CheckSwitchButton b, boolean checked) {
        this.button = b;
        this.checked = checked;
    }

    @Override
    public void run() {
        button.setChecked(checked);
    }
}
