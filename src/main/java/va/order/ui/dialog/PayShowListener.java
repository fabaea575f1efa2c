/*
 * Once the pay dialog is shown, makes the amount field focusable, focuses it and asks the input
 * method to show the soft keyboard for it.
 */
package va.order.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

class PayShowListener implements DialogInterface.OnShowListener {
    final DircectPayDialogFragment fragment;

    PayShowListener(DircectPayDialogFragment f) {
        super();
        fragment = f;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        fragment.amountInput.setFocusable(true);
        fragment.amountInput.setFocusableInTouchMode(true);
        fragment.amountInput.requestFocus();
        // getActivity must return non-null here, because its result is used without a check.
        InputMethodManager imm =
                (InputMethodManager) fragment.getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(fragment.amountInput, 0);
    }
}
