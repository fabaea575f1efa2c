package app.order.ui;

import android.view.View;

/**
 * Outside edit mode it closes the screen; in edit mode it only leaves edit mode.
 */
class InvoicedToggleClickListener implements View.OnClickListener {

	final InvoicedActivity activity;
	
	InvoicedToggleClickListener(InvoicedActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		if (!activity.isEditing) {
			activity.closeWithAnim();
		} else {
			activity.exitEditMode(false);
		}
	}
}
