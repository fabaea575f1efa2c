package app.order.ui;

import android.content.DialogInterface;

/**
 * Refund to the balance: sends the refund, then dismisses.
 */
class RefundViewAllocListener implements DialogInterface.OnClickListener {

	final RefundActivity activity;

	RefundViewAllocListener(RefundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The balance refund goes through requestPreOrderRefund, and the dialog closes right after
		// sending.
		activity.requestPreOrderRefund();
		dialog.dismiss();
	}
}
