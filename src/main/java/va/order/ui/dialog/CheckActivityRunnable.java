/*
 * When run, opens the pay-mode screen from the pay fragment, but only while the fragment is still
 * attached to an activity.
 */
package va.order.ui.dialog;

class CheckActivityRunnable implements Runnable {
    final DircectPayDialogFragment fragment;

    CheckActivityRunnable(DircectPayDialogFragment f) {
        super();
        fragment = f;
    }

    @Override
    public void run() {
        if (fragment.getActivity() != null) {
            fragment.startPayModeActivity();
        }
    }
}
