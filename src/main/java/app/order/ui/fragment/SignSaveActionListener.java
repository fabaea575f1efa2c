/*
 * Save action for the signature editor. It hides the keyboard and returns the trimmed signature to
 * the calling activity as an OK result, then closes with a right slide.
 */
package app.order.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.order.base.activity.BaseActivity;
import app.order.ui.uikit.ActionbarFrameLayout;

class SignSaveActionListener extends ActionbarFrameLayout.ActionBarAction {

	final UserSignEditFragment fragment;

	SignSaveActionListener(UserSignEditFragment signEditFragment, CharSequence text) {
		super(text);
		fragment = signEditFragment;
	}

	@Override
	public void onActionClick(View v) {
		// The keyboard is hidden before finishing so it does not stay open over the screen that
		// comes back.
		fragment.mActivity.hideSoftKeyBoard(fragment.signInput);
		final Intent intent = new Intent();
		// trim drops leading and trailing spaces, so a signature of only spaces is returned as an
		// empty string.
		String sign = fragment.signInput.getText().toString().trim();
		intent.putExtra("KEY_DATA_STRING", sign);
		// The result is set before finish so the caller receives RESULT_OK with the
		// KEY_DATA_STRING extra.
		fragment.mActivity.setResult(Activity.RESULT_OK, intent);
		fragment.finish(BaseActivity.AnimDirection.Right);
	}
}
