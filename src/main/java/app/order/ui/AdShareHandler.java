package app.order.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.order.base.activity.BaseActivity;

/**
 * Carries the page's script calls to the main thread: 1 shows the share panel, 2 shares the red
 * envelope whose JSON is in obj, 3 opens the shop whose id is in obj.
 */
class AdShareHandler extends Handler {
	final AdActivity activity;

	/**
	 * Handler() takes the creating thread's Looper, so build this on the main thread. The view
	 * changes below need it.
	 */
	AdShareHandler(AdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.shareRLayout.setVisibility(View.VISIBLE);
			activity.isJsShowShare = true;
			activity.mRootView.getActionBar().setActionVisibility(View.GONE);
			break;
		case 2:
			activity.handleRedenvelopeShare((String) msg.obj);
			break;
		case 3:
			Intent intent = new Intent(activity, ShopActivity.class);
			// obj must be a decimal string. Anything else throws NumberFormatException on the main
			// thread.
			intent.putExtra("restaurantId", Integer.valueOf((String) msg.obj));
			activity.startActivity(intent, BaseActivity.AnimDirection.Left);
			break;
		default:
			break;
		}
	}
}
