/*
 * Dialog button handler for the invoice screen: any button it is attached to asks the activity to
 * delete invoices, then closes the dialog.
 */
package app.order.ui;

import android.content.DialogInterface;

class ConfirmDialogClickListener implements DialogInterface.OnClickListener {

	final InvoicedActivity activity;
	
	ConfirmDialogClickListener(InvoicedActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Deletion is requested before the dismiss, and the which argument is ignored.
		activity.requestDeleteInvoices();
		dialog.dismiss();
	}
}
