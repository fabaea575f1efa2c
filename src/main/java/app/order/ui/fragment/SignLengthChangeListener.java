/*
 * Updates the signature editor's counter label each time the byte count of the input changes.
 */
package app.order.ui.fragment;

import va.order.sys.base.ByteLimitTextWatcher;

class SignLengthChangeListener implements ByteLimitTextWatcher.ByteCountListener {

	final UserSignEditFragment fragment;

	SignLengthChangeListener(UserSignEditFragment signEditFragment) {
		fragment = signEditFragment;
	}

	@Override
	public void onCountChanged(int count) {
		// The count is shown against a fixed 24, so 10 shows as 10/24.
		fragment.countView.setText(count + "/24");
	}
}
