package app.order.ui;

import android.content.DialogInterface;

import app.order.base.activity.BaseActivity;

/**
 * The screen has nothing of its own to show, so a cancelled picker closes it.
 */
class AvatarCancelListener implements DialogInterface.OnCancelListener {
	final UserIconActivity activity;

	AvatarCancelListener(UserIconActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// A cancel ends the screen here. A dismiss after a chosen option must not end it.
		activity.finish(BaseActivity.AnimDirection.Bottom);
	}
}
