/*
 * Closes the original-payment refund dialog without a request, the counterpart of
 * RefundConfirmListener, which calls requestOriginalRefund before dismissing.
 */
package app.order.ui;

import android.content.DialogInterface;

/**
 * Cancel of the original-payment refund: dismisses only.
 */
class RefundDismissListener implements DialogInterface.OnClickListener {

	final RefundActivity activity;

	RefundDismissListener(RefundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
