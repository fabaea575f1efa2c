/*
 * A dialog button listener that only dismisses the dialog it was pressed in. It keeps the holder
 * it is given but changes no other state.
 */
package app.order.ui.fragment;

import android.content.DialogInterface;

class CameraDialogDismissListener implements DialogInterface.OnClickListener {

	final CameraFragment.DialogHolder holder;

	CameraDialogDismissListener(CameraFragment.DialogHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
