/*
 * Schedules a wake-up broadcast to AlarmBuyStampsReceiver five minutes before a given HH:mm:ss
 * time of day. It first closes the dialog that offered the choice, then confirms with a toast
 * showing the alarm time.
 */
package app.order.ui.fragment;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import va.order.sys.base.AlarmBuyStampsReceiver;
import app.order.ui.uikit.ToastUtil;

class AlarmSetClickListener implements View.OnClickListener {
	final Activity activity;
	final Dialog dialog;
	final String timeText;

	AlarmSetClickListener(Activity activity, Dialog dialog, String timeText) {
		this.activity = activity;
		this.dialog = dialog;
		this.timeText = timeText;
	}

	@Override
	public void onClick(View v) {
		if (dialog != null) {
			dialog.dismiss();
		}
		AlarmManager alarmMgr;
		PendingIntent alarmIntent;

		if(!TextUtils.isEmpty(timeText)){
			// Parsing with HH:mm:ss gives a Date on the epoch day, so only the time of day counts.
			// Formatting back after subtracting five minutes wraps across midnight, e.g. 00:03:00
			// becomes 23:58:00.
			DateFormat format = new SimpleDateFormat("HH:mm:ss");
			Date date = null;
			try {
				// If parsing fails the error is printed and no alarm is set.
				date = format.parse(timeText);
			} catch (ParseException e) {
				e.printStackTrace();
				return;
			}
			// 提前5分钟提醒
			Date date_speci = new Date(date.getTime() - 5 * 60 * 1000);
			String str_time = format.format(date_speci);
			String times[] = str_time.split(":");
			if (times.length >= 2) {
				Intent intent = new Intent(activity,
						AlarmBuyStampsReceiver.class);
				// Request code 0 with no flags gives an equal PendingIntent on every click, and
				// AlarmManager.set with an equal PendingIntent replaces the earlier alarm.
				alarmIntent = PendingIntent.getBroadcast(
						activity,
						0, intent, 0);

				long timeNow = System.currentTimeMillis();
				// 得到日历实例，主要是为了下面的获取时间
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(System.currentTimeMillis());
				// The zone is set after the current instant, so the hour, minute and second set
				// below are read as GMT+8 wall-clock time whatever the device zone; milliseconds
				// of the current instant stay.
				calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
				// 根据传入的时间来设置Calendar对象
				calendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(times[0]));
				calendar.set(Calendar.MINUTE, Integer.valueOf(times[1]));
				calendar.set(Calendar.SECOND, Integer.valueOf(times[2]));
				// If that moment has already passed, the alarm moves one day ahead; e.g. at 14:00
				// a target of 12:25:00 fires at 12:25:00 the next day.
				if (timeNow > calendar.getTimeInMillis()) {
					calendar.add(Calendar.DAY_OF_MONTH, 1);
					calendar.getTimeInMillis();
				}

				alarmMgr = (AlarmManager) activity
								.getSystemService(Context.ALARM_SERVICE);
				alarmMgr.set(
						AlarmManager.RTC_WAKEUP,
						calendar.getTimeInMillis(), alarmIntent);
				SimpleDateFormat dformat = new SimpleDateFormat("HH:mm");
				ToastUtil.showToast(
						activity,
						"设置成功!闹钟将在明天 "
								+ dformat.format(calendar.getTimeInMillis())
								+ "提醒您。");
			}
		}
	}
}
