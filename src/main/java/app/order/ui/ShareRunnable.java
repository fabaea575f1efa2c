package app.order.ui;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shares the ad page to QQ with the given bundle, on whatever thread runs it.
 */
class ShareRunnable implements Runnable {
	final AdActivity activity;
	final Activity context;
	final Bundle params;

	ShareRunnable(AdActivity activity, Activity context, Bundle params) {
		this.activity = activity;
		this.context = context;
		this.params = params;
	}

	@Override
	public void run() {
		// Each run gets a new QqShareListener, holding this runnable, to receive the answer to the
		// share.
		activity.mQQShare.shareToQQ(context, params, new QqShareListener(this));
	}
}
