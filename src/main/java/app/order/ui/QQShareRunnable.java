/*
 * Starts a QQ share of the given bundle from the given activity through the diaries activity's
 * mQQShare, with a QQShareListener that points back to this runnable.
 */
package app.order.ui;

import android.app.Activity;
import android.os.Bundle;

class QQShareRunnable implements Runnable {
	
	final FoodDiariesActivity activity;
	final Activity context;
	final Bundle extras;
	
	QQShareRunnable(FoodDiariesActivity activity, Activity context, Bundle params) {
		this.activity = activity;
		this.context = context;
		extras =params;
	}

	@Override
	public void run() {
		activity.mQQShare.shareToQQ(context, extras, new QQShareListener(this));
	}
}
