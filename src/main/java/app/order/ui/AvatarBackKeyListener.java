package app.order.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.order.base.activity.BaseActivity;

/**
 * Back on the picker closes it and the screen, ignoring repeats from a held key.
 */
class AvatarBackKeyListener implements DialogInterface.OnKeyListener {
	final UserIconActivity activity;

	AvatarBackKeyListener(UserIconActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Repeats from a held back key carry a count above 0 and are left to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			dialog.dismiss();
			activity.finish(BaseActivity.AnimDirection.Bottom);
			// Returning true keeps the dialog's default back handling from also running.
			return true;
		}
		return false;
	}
}
