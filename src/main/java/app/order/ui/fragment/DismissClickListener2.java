/*
 * Closes the given dialog on click; with a null dialog the click does nothing.
 */
package app.order.ui.fragment;

import android.app.Dialog;
import android.view.View;

class DismissClickListener2 implements View.OnClickListener {
	final Dialog dialog;

	DismissClickListener2(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
