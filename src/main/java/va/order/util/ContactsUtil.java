/*
 * Static helpers around the phone's contacts: checking this app's READ_CONTACTS grant, probing
 * whether any named phone contact exists, and opening a system settings screen.
 */
package va.order.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.provider.ContactsContract;

import va.dish.sys.VAAppAplication;

public class ContactsUtil {
	
	/**
	 * 是否已授权 读通讯录权限
	 * 
	 * @return
	 */
	public static boolean hasContactsPermission(){
		PackageManager pm = VAAppAplication.getInstance().getPackageManager();
		// Checks the permission against this app's own package name; only PERMISSION_GRANTED
		// yields true.
		boolean permission = (PackageManager.PERMISSION_GRANTED == pm.checkPermission("android.permission.READ_CONTACTS", VAAppAplication.getInstance().getPackageName()));
		return permission;
	}

	/**
	 * 判断是否有联系人存在
	 * @return
	 */
	public static boolean checkContactsExist() {
		Cursor cur = null;
		boolean isContactEmpty = false;
		try {
			cur = VAAppAplication.getInstance().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
							new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME}, null, null, null);
			// Only the first row is read: true needs a non-null cursor, at least one phone row,
			// and a non-null display name in that row; an empty result or null cursor leaves
			// false.
			if (cur != null && cur.moveToFirst() && cur.getString(0) != null) {
				isContactEmpty = true;
				LoggerHolder.logError("1" +isContactEmpty);
			} else {
				LoggerHolder.logError("3" +isContactEmpty);
			}

		} catch (Exception e) {
			// Any query failure is printed and swallowed, so the method returns false.
			e.printStackTrace();
		} finally {
			if (cur != null) {
				LoggerHolder.logError("4" +isContactEmpty);
				cur.close();
			}
		}
		return isContactEmpty;

	}

	/**
	 * 打开系统设置页面
	 * @param activity
	 */
	public static void openAppSettings(Activity activity){
		Intent intent;
		// Above SDK 10 the generic settings action is used; on 10 and below the settings app's
		// component is launched explicitly with a VIEW action.
		if (Build.VERSION.SDK_INT > 10) {
			intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
		} else {
			intent = new Intent();
			ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.ApplicationSettings");
			intent.setComponent(comp);
			intent.setAction("android.intent.action.VIEW");
		}
		activity.startActivity(intent);
	}
}
