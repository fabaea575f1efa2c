/*
 * A Runnable that shares the stored Bundle to Qzone through the owning AdActivity's Tencent
 * instance, from the given host activity, with results delivered to QzoneShareListener2.
 */
package app.order.ui;

import android.app.Activity;
import android.os.Bundle;

class QzoneShareTask implements Runnable {
	final AdActivity activity;
	final Activity hostActivity;
	final Bundle shareParams;

	QzoneShareTask(AdActivity owner, Activity context, Bundle param) {
		this.activity = owner;
		this.hostActivity = context;
		this.shareParams = param;
	}

	public void run() {
		this.activity.mTencent.shareToQzone(this.hostActivity, this.shareParams,
				new QzoneShareListener2(this));
	}
}
