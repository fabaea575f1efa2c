package app.order.ui;

import android.view.View;

import app.order.ui.uikit.ActionbarFrameLayout;

/**
 * Action bar button that edits or deletes invoices.
 */
class InvoicedSubmitAction extends ActionbarFrameLayout.ActionBarAction {

	final InvoicedActivity activity;
	
	InvoicedSubmitAction(InvoicedActivity activity, CharSequence title) {
		super(title);
		this.activity = activity;
	}

	@Override
	public void onActionClick(View view) {
		activity.onEditOrDeleteClick();
	}
}
