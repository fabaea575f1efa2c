/*
 * Hides the soft keyboard of the fragment's search field when the editor reports a search or done
 * action, or any key event whose key code is Enter.
 */
package app.order.ui.fragment;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class HideKeyboardEditorListener implements TextView.OnEditorActionListener {
	final OpenTagFragment fragment;

	HideKeyboardEditorListener(OpenTagFragment openTagFragment) {
		fragment = openTagFragment;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId,
			KeyEvent event) {
		// 当按了搜索之后关闭软键盘
		if (actionId == EditorInfo.IME_ACTION_SEARCH
				|| actionId == EditorInfo.IME_ACTION_DONE
				|| (event != null && KeyEvent.KEYCODE_ENTER == event
						.getKeyCode())) {
			((InputMethodManager) fragment.getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(fragment.searchEdit
							.getWindowToken(), 0);
			// Returning true consumes the action so the editor adds no default handling; every
			// other action returns false and passes through.
			return true;
		}
		return false;
	}
}
