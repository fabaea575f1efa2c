/*
 * Shows the byte count reported by ByteLimitTextWatcher in UserNameActivity's counter view,
 * written as the count over a fixed 10.
 */
package app.order.ui;

import va.order.sys.base.ByteLimitTextWatcher;

class NameLengthWatcher implements ByteLimitTextWatcher.ByteCountListener {

	final UserNameActivity activity;

	NameLengthWatcher(UserNameActivity userNameActivity) {
		activity = userNameActivity;
	}

	@Override
	public void onCountChanged(int count) {
		activity.countView.setText(count + "/10");
	}
}
