/*
 * Calls UserSexActivity.saveSexAndFinish on any click of the view this listener is set on.
 */
package app.order.ui;

import android.view.View;

class UserSexClickListener implements View.OnClickListener {

	final UserSexActivity activity;

	UserSexClickListener(UserSexActivity userSexActivity) {
		activity = userSexActivity;
	}

	@Override
	public void onClick(View v) {
		activity.saveSexAndFinish();
	}
}
