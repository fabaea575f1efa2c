/*
 * Turns a back-key press into a step back in the activity's web view history while one exists, and
 * otherwise returns false so normal back handling runs.
 */
package app.order.base.activity;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {
    final BaseWebViewActivity activity;

    BackKeyListener(BaseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean handled = false;
		// Only the down event is checked, so the matching up event always returns false.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if ((keyCode == KeyEvent.KEYCODE_BACK) && activity.webView.canGoBack()) {
				activity.webView.goBack();
				handled = true;
			}
		}

		return handled;
	}
}
