/*
 * First-run path of the launch screen: it records in preferences that the first start has
 * happened, opens the guide with a fade, and finishes the launch screen.
 */
package app.order.ui;

import android.content.Intent;

import va.dish.sys.R;
import va.order.util.PrefsUtil;

class LaunchFirstStartRunnable implements Runnable {

	final LaunchActivity activity;
	 
	LaunchFirstStartRunnable(LaunchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		PrefsUtil.putPref("UXIAN", "UXIAN-ISFIRSTSTART", false);
		Intent intent = new Intent();
		intent.setClass(activity, GuideAvtivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.view_fade_in, R.anim.view_fade_out);
		activity.finish();
	}
}
