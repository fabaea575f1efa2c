/*
 * Dialog button handler that only dismisses the dialog, whichever button was pressed, and changes
 * nothing on the invoice activity.
 */
package app.order.ui;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {

	final InvoicedActivity activity;
	
	DismissDialogClickListener(InvoicedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
