package app.order.ui;

import android.content.DialogInterface;

/**
 * A picker closed by a chosen option leaves the screen open for the photo's result.
 */
class AvatarDismissListener implements DialogInterface.OnDismissListener {
	final UserIconActivity activity;

	AvatarDismissListener(UserIconActivity activity) {
		this.activity = activity;
	}

	/**
	 * Must stay empty: finishing here would end the screen before the photo result arrives.
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
	}
}
