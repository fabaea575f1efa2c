/*
 * Empties the OpenTagFragment's search field whenever the attached view is clicked.
 */
package app.order.ui.fragment;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {
	final OpenTagFragment fragment;

	ClearTextClickListener(OpenTagFragment openTagFragment) {
		fragment = openTagFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.searchEdit.setText("");
	}
}
