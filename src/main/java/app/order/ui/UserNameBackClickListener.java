/*
 * Back button of the name screen. A click closes UserNameActivity through finishWithAnim, without
 * submitting.
 */
package app.order.ui;

import android.view.View;

class UserNameBackClickListener implements View.OnClickListener {

	final UserNameActivity activity;

	UserNameBackClickListener(UserNameActivity userNameActivity) {
		activity = userNameActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finishWithAnim();
	}
}
