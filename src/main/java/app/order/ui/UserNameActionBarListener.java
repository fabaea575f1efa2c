/*
 * Action bar button of the name screen, labelled with the given text; a click calls
 * UserNameActivity.submitName.
 */
package app.order.ui;

import android.view.View;

import app.order.ui.uikit.ActionbarFrameLayout;

class UserNameActionBarListener extends ActionbarFrameLayout.ActionBarAction {

	final UserNameActivity activity;

	UserNameActionBarListener(UserNameActivity userNameActivity, CharSequence text) {
		super(text);
		activity = userNameActivity;
	}

	@Override
	public void onActionClick(View v) {
		activity.submitName();
	}
}
