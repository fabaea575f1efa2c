package app.order.ui.fragment;

import android.view.View;

/**
 * Closes the dialog if it exists; a null dialog is skipped.
 */
class DismissClickListener2 implements View.OnClickListener {
	final PaymentFragment fragment;

	DismissClickListener2(PaymentFragment paymentFragment) {
		fragment = paymentFragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.dialog != null) {
			fragment.dialog.dismiss();
		}
	}
}
