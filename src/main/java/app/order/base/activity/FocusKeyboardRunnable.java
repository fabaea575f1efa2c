/*
 * Focuses the given EditText and asks the input method manager to show the soft keyboard for it,
 * as a Runnable so the work can run later rather than at construction.
 */
package app.order.base.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class FocusKeyboardRunnable implements Runnable {
    final BaseActivity activity;
    final EditText editText;

    FocusKeyboardRunnable(BaseActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
	public void run() {
		// Focus is requested first so the keyboard opens for this field.
		editText.requestFocus();
        final InputMethodManager inputManager = (InputMethodManager) editText.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(editText, 0);
	}
}
