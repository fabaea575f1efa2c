/*
 * Ends the guide: opens the launch screen with the isguide extra set to true, cross-fades, and
 * finishes the guide so back does not return to it.
 */
package app.order.ui;

import android.content.Intent;

import va.dish.sys.R;

class GuideFinishRunnable implements Runnable {

	final GuideAvtivity activity;
	
	GuideFinishRunnable(GuideAvtivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		Intent intent = new Intent();
		intent.setClass(activity, LaunchActivity.class);
		intent.putExtra("isguide", true);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.view_fade_in,
                R.anim.view_fade_out);
		activity.finish();
	}
}
