/*
 * When the pay dialog is dismissed, passes the fragment's lastPayAmount to its payListener. That
 * listener is called without a null check, so it must be set by then.
 */
package va.order.ui.dialog;

import android.content.DialogInterface;

class PayDismissListener implements DialogInterface.OnDismissListener {
    final DircectPayDialogFragment fragment;

    PayDismissListener(DircectPayDialogFragment f) {
        super();
        fragment = f;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.payListener.onAmountChanged(fragment.lastPayAmount);
    }
}
