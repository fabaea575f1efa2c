/*
 * Keyboard action handler for the invoice title field that stores the trimmed text on the activity
 * and submits it as a new invoice when non-empty.
 */
package app.order.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class InvoiceEditorActionListener implements TextView.OnEditorActionListener {

	final InvoicedActivity activity;
	
	InvoiceEditorActionListener(InvoicedActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// IME_NULL covers the Enter key as well as the Done action.
		if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
			activity.invoiceTitle = v.getText().toString().trim();
			if (!activity.invoiceTitle.isEmpty()) {
				activity.requestAddInvoice(activity.invoiceTitle);
			}
		}
		// Returning false leaves the event unconsumed, so the default editor action still runs.
		return false;
	}
}
