/*
 * Static helpers around Android activities: copying to the clipboard, checking whether an activity
 * class resolves in this app, reading the top of the running task through
 * ActivityManager.getRunningTasks(1), switching activities and opening the app's market page. Each
 * method stands alone, and none keeps state between calls.
 */
package va.order.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

import va.dish.sys.VAAppAplication;

public class ActivityUtil {
   private static final String TAG = ActivityUtil.class.getSimpleName();

   public static void copyToClipboard(String text, Context context) {
      // Uses the newer content clipboard when VersionUtil.hasHoneycomb() is true and the older
      // text one otherwise; both store the trimmed text, so a null text throws.
      if(VersionUtil.hasHoneycomb()) {
         ((ClipboardManager)context.getSystemService("clipboard")).setText(text.trim());
      } else {
         ((android.text.ClipboardManager)context.getSystemService("clipboard")).setText(text.trim());
      }

   }

   public static boolean isActivityInstalled(String className) {
      boolean installed = false;
      Intent intent = new Intent();
      // The explicit intent is limited to this app's own package, so only activities declared in
      // it can resolve.
      intent.setClassName(VAAppAplication.getInstance().getPackageName(), className);
      if(intent.resolveActivity(VAAppAplication.getInstance().getPackageManager()) != null) {
         installed = true;
      }

      return installed;
   }

   public static boolean isActivityOnTop(Activity activity) {
      boolean onTop = false;
      List<ActivityManager.RunningTaskInfo> tasks = ((ActivityManager)activity.getSystemService("activity")).getRunningTasks(1);
      Class<?> activityClass = activity.getClass();
      // This is a substring test: any top activity whose full class name contains this simple name
      // counts as being on top.
      if(tasks.get(0).topActivity.getClassName().contains(activityClass.getSimpleName())) {
         onTop = true;
      }

      return onTop;
   }

   public static boolean isAppInForeground(Context context) {
      String packageName = context.getApplicationContext().getPackageName();
      List<ActivityManager.RunningTaskInfo> tasks = ((ActivityManager)context.getSystemService("activity")).getRunningTasks(1);
      if(tasks.size() > 0) {
         if(packageName.equals(tasks.get(0).topActivity.getPackageName())) {
            return true;
         }
      }

      return false;
   }

   public static void openActivityAndFinish(Class activityClass, Activity activity) {
      Intent intent = new Intent(activity, activityClass);
      List<ActivityManager.RunningTaskInfo> tasks = ((ActivityManager)activity.getSystemService("activity")).getRunningTasks(1);
      // If the task's root activity already is the target, finishing returns to it; otherwise the
      // target is started first and then this activity finishes.
      if(tasks.size() > 0 && tasks.get(0).baseActivity.equals(intent.getComponent())) {
         activity.finish();
      } else {
         activity.startActivity(new Intent(activity, activityClass));
         activity.finish();
      }
   }

   public static void openAppInMarket(Context context) {
      // Exceptions, such as no app handling the market URI, are dropped silently.
      try {
         Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + context.getPackageName()));
         intent.addFlags(268435456);
         context.startActivity(intent);
      } catch (Exception e) {
         ;
      }

   }
}
