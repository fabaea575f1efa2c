/*
 * Opens the guide from the about screen with isWelcome set to true and a fade transition; the
 * about screen is not finished, so back returns to it.
 */
package app.order.ui;

import android.content.Intent;

import va.dish.sys.R;

class GuideStartRunnable implements Runnable {

	final AboutUsActivity activity;
	
	GuideStartRunnable(AboutUsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		Intent i = new Intent();
		i.setClass(activity, GuideAvtivity.class);
		i.putExtra("isWelcome", true);
		activity.startActivity(i);
		activity.overridePendingTransition(R.anim.view_fade_in,
                R.anim.view_fade_out);
	}
}
