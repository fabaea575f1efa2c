/*
 * Feeds each amount reported by the base watcher into the pay fragment's payAmount field and then
 * refreshes the amount display, so the refresh reads the new value.
 */
package va.order.ui.dialog;

import android.widget.EditText;

import va.order.sys.base.AmountTextWatcher;

class AmountWatcher extends AmountTextWatcher {
    final DircectPayDialogFragment fragment;

    AmountWatcher(DircectPayDialogFragment f, EditText et, double maxValue) {
        super(et, maxValue);
        fragment = f;
    }

    @Override
    public void onValueChanged(double value) {
        fragment.payAmount = value;
        //刷新金额显示
        fragment.refreshAmounts();
    }
}
