/*
 * Closes the balance refund dialog without sending a refund, unlike RefundViewAllocListener, which
 * requests one first.
 */
package app.order.ui;

import android.content.DialogInterface;

/**
 * Cancel of the balance refund: dismisses only.
 */
class RefundCancelListener implements DialogInterface.OnClickListener {

	final RefundActivity activity;

	RefundCancelListener(RefundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
