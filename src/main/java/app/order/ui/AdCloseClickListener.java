package app.order.ui;

import android.view.View;

/**
 * The action bar's navigation closes the page.
 */
class AdCloseClickListener implements View.OnClickListener {
	final AdActivity activity;

	AdCloseClickListener(AdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finishWithAnim();
	}
}
