package app.order.ui;

import android.content.DialogInterface;

/**
 * Refund to the original payment: sends the refund, then dismisses.
 */
class RefundConfirmListener implements DialogInterface.OnClickListener {

	final RefundActivity activity;

	RefundConfirmListener(RefundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The request is sent first and the dialog closes after, on the same tap.
		activity.requestOriginalRefund();
		dialog.dismiss();
	}
}
