package app.order.ui;

import android.view.View;

/**
 * The page's own back button goes back as the back key does.
 */
class AdBackClickListener implements View.OnClickListener {
	final AdActivity activity;

	AdBackClickListener(AdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.goBack();
	}
}
