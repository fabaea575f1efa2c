/*
 * Posts a sound-playing, auto-cancelling reminder notification each time the service is started,
 * which AlarmBuyStampsReceiver does when the alarm fires. Tapping the notification opens the main
 * tab screen if the app manager still holds activities, or the launch screen if it does not. A
 * static flag on VAAppAplication records which of the two paths was taken, so the opened screen
 * can read it.
 */
package va.order.sys.base;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import va.dish.sys.R;
import va.dish.sys.VAAppAplication;
import va.dish.sys.VAAppManager;
import app.order.ui.LaunchActivity;
import app.order.ui.MainContentTabActivity;
import app.order.ui.fragment.UserSettingFragment;

/**
 * 闹铃服务
 * 
 */
public class AlarmBuyStampsService extends Service {

	/**
	 * 必须实现的接口
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);

		NotificationManager notificationManager = (NotificationManager) getSystemService(android.content.Context.NOTIFICATION_SERVICE);

		// 创建一个notification
		String ticker = "还剩5分钟！走过错过不再路过！限时充值优惠即将开始，来啊！";
		Notification notification = new Notification(R.drawable.lauch_icon, ticker, System.currentTimeMillis());
		notification.defaults = Notification.DEFAULT_SOUND;
		// Auto-cancel removes the notification from the shade as soon as the user taps it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		// 设置它的内容和intent
		Context context = getApplicationContext();
		CharSequence info = ticker;
		Intent notificationIntent = null;
		// A non-empty activity stack means the app is still running, so the tap should return to
		// the main tab screen rather than start the app from scratch.
		if (VAAppManager.getAppManager().hasActivity()){
			Log.e("notificationIntent", "UserSettingActivity");
			//关闭配置Activity
			VAAppManager.getAppManager().finishActivity(UserSettingFragment.class);
			
			notificationIntent = new Intent(this, MainContentTabActivity.class);
			VAAppAplication.isExitAppNotification = false;
		}else{
			Log.e("notificationIntent", "LaunchActivity");
			notificationIntent = new Intent(this,LaunchActivity.class);
			// 标记由通知启动
			VAAppAplication.isExitAppNotification = true;
		}
			
		// Both targets get the same extra so they can tell they were opened from this
		// notification; CLEAR_TOP removes activities stacked above an existing instance of the
		// target.
		notificationIntent.putExtra("isFormNotification", true);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		PendingIntent contentItent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
		// The notification id passed to notify below is fixed at 1, so each new alarm replaces the
		// previous notification instead of adding a second one.
		notification.setLatestEventInfo(context, "订餐助手", info, contentItent);

		// 把Notification传递给NotificationManager
		notificationManager.notify(1, notification);
	}
}
