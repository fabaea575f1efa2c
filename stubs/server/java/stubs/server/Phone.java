// The host's part of a start (the start runner and the tests): plays the phone under Robolectric.
package stubs.server;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * Starts the activity that the manifest names as launcher, then runs the app's main looper (and
 * gives its network threads real time), bringing up each activity that the app starts and closing
 * each one that finishes, as a phone would: it keeps the task's back stack, honours the manifest's
 * launch modes and the intent flags CLEAR_TASK, CLEAR_TOP, REORDER_TO_FRONT and SINGLE_TOP, hands a
 * finished screen's result to the screen that started it for one, gives the top screen the window
 * focus and reports the app's task as the running one while a screen of it is shown. It also starts
 * each service that the app starts, lets the app's alarms go off and taps its notifications.
 */
public class Phone {
	private final Application app = RuntimeEnvironment.getApplication();
	private final List<Screen> screens = new ArrayList<>();

	/** An activity in the back stack, with the intent that started it and whom to answer. */
	private static class Screen {
		final ActivityController<? extends Activity> controller;
		final Intent intent;
		final Activity caller;

		Screen(ActivityController<? extends Activity> controller, Intent intent, Activity caller) {
			this.controller = controller;
			this.intent = intent;
			this.caller = caller;
		}
	}

	/** Taps the app's icon. */
	public void tapIcon() {
		open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), null);
	}

	/** Taps a notification of the push service, which opens the app's launcher screen with the push's extras. */
	public void tapPush(Bundle extras) {
		open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).putExtras(extras), null);
	}

	/** The screen on top, or null. */
	public Activity top() {
		return screens.isEmpty() ? null : screens.get(screens.size() - 1).controller.get();
	}

	/** Presses the back key on the top screen. */
	public void back() {
		top().onBackPressed();
	}

	/** Taps the shown view with this text on the top screen as a user would: the nearest clickable view, else a list row through its list. */
	public boolean tap(String text) {
		Activity activity = top();
		System.out.println("(tap " + text + ")");
		for (View view = find(activity.getWindow().getDecorView(), text); view != null && view.getParent() instanceof View;
				view = (View) view.getParent()) {
			if (view.isClickable()) {
				return view.performClick();
			}
			if (view.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) view.getParent();
				int position = list.getPositionForView(view);
				return list.performItemClick(view, position, list.getItemIdAtPosition(position));
			}
		}
		return false;
	}

	public static View find(View view, String text) {
		if (!view.isShown()) {
			return null;
		}
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Lets the app run until an activity of this class is on top, for at most the given seconds. */
	public <T extends Activity> T runUntil(Class<T> screen, int seconds) throws InterruptedException {
		runUntil(() -> screen.isInstance(top()), seconds);
		return screen.isInstance(top()) ? screen.cast(top()) : null;
	}

	/** Lets the app run until done holds, for at most the given seconds; whether it holds. */
	public boolean runUntil(BooleanSupplier done, int seconds) throws InterruptedException {
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			run(100);
		}
		return done.getAsBoolean();
	}

	/** Lets the app run for the given milliseconds of its own time. */
	public void run(long millis) throws InterruptedException {
		// the activity manager takes up what a tap started or finished before the app's queued work goes on
		handOver();
		for (long t = 0; t < millis; t += 50) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			handOver();
			Thread.sleep(10);
		}
	}

	/** Lets the time pass until each alarm that the app has set goes off. */
	public void alarmsGoOff() {
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		while (alarms.peekNextScheduledAlarm() != null) {
			alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		}
	}

	/** Taps the newest notification that the app shows. */
	public void tapNotification() throws PendingIntent.CanceledException {
		List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		// The tapped notification stays in the list here, unlike Android, which removes a
		// notification set to cancel automatically when it is tapped.
		shown.get(shown.size() - 1).contentIntent.send();
	}

	/** Opens each activity that the app started and closes each one that finished. */
	private void handOver() {
		List<Intent> started = new ArrayList<>();
		List<IntentForResult> forResults = new ArrayList<>();
		Intent next;
		while ((next = shadowOf(app).getNextStartedActivity()) != null) {
			started.add(0, next);
			forResults.add(0, shadowOf(app).getNextStartedActivityForResult());
		}
		for (int i = 0; i < started.size(); i++) {
			open(started.get(i), forResults.get(i));
		}
		while ((next = shadowOf(app).getNextStartedService()) != null) {
			startService(next);
		}
		for (Screen screen : new ArrayList<>(screens)) {
			if (screen.controller.get().isFinishing()) {
				close(screen);
			}
		}
	}

	/** Closes every screen that is still open. */
	public void closeAll() {
		if (top() != null && top().isResumed()) {
			last().controller.pause().stop();
		}
		while (!screens.isEmpty()) {
			screens.remove(screens.size() - 1).controller.destroy();
		}
		showTask();
	}

	private Screen last() {
		return screens.get(screens.size() - 1);
	}

	private void open(Intent intent, IntentForResult forResult) {
		Class<? extends Activity> type;
		int launchMode;
		try {
			type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			launchMode = app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
		} catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
		Activity caller = forResult != null && forResult.intent == intent && forResult.requestCode >= 0 ? top() : null;
		int flags = intent.getFlags();
		if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
			closeAll();
		}
		int at = -1;
		for (int i = 0; i < screens.size(); i++) {
			if (type.isInstance(screens.get(i).controller.get()) && !screens.get(i).controller.get().isFinishing()) {
				at = i;
			}
		}
		boolean singleTop = launchMode == ActivityInfo.LAUNCH_SINGLE_TOP || (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
		// A singleInstance screen is kept in this one back stack here, unlike Android, which gives
		// it a task of its own.
		boolean singleTask = launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE;
		if (at >= 0 && ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || singleTask)) {
			// the screens above it finish; a standard screen without SINGLE_TOP is made anew
			Screen target = screens.get(at);
			while (last() != target) {
				finish(last(), false);
			}
			if (singleTop || singleTask) {
				deliver(target, intent);
				return;
			}
			finish(target, false);
		} else if (at >= 0 && (flags & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0) {
			Screen target = screens.get(at);
			if (target != last()) {
				cover();
				screens.remove(target);
				screens.add(target);
				showTask();
			}
			deliver(target, intent);
			return;
		} else if (singleTop && type.isInstance(top())) {
			deliver(last(), intent);
			return;
		}
		Screen below = screens.isEmpty() || !top().isResumed() ? null : last();
		if (below != null) {
			below.controller.pause().windowFocusChanged(false);
		}
		Screen screen = new Screen(Robolectric.buildActivity(type, intent), intent, caller);
		screens.add(screen);
		showTask();
		screen.controller.setup().windowFocusChanged(true);
		if (below != null) {
			below.controller.stop();
		}
	}

	/** Creates and starts a service that the app starts, as the system does. */
	private void startService(Intent intent) {
		try {
			// Each start builds and creates a new service and always passes start id 1, unlike
			// Android, which creates a running service only once and gives each start a new id.
			Robolectric.buildService(Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class), intent).create().startCommand(0, 1);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Hands a new intent to the screen, now on top; as on Android it is paused first and resumed after, restarted if it was covered. */
	private void deliver(Screen target, Intent intent) {
		Activity activity = target.controller.get();
		boolean covered = !activity.isResumed();
		if (!covered) {
			target.controller.pause();
		}
		target.controller.newIntent(intent);
		if (covered) {
			target.controller.restart().resume().windowFocusChanged(true);
		} else {
			target.controller.resume();
		}
	}

	/** Pauses and stops the top screen, which another one is about to cover. */
	private void cover() {
		if (top().isResumed()) {
			last().controller.pause().windowFocusChanged(false).stop();
		}
	}

	/** Finishes a screen that is still in the stack, to be covered by another one. */
	private void finish(Screen screen, boolean uncover) {
		screen.controller.get().finish();
		close(screen, uncover);
	}

	private void close(Screen screen) {
		close(screen, true);
	}

	/** Takes a finished screen out of the stack; if it was on top, the one that it uncovers comes back, then the window focus moves. */
	private void close(Screen screen, boolean uncover) {
		boolean wasTop = screen == last();
		Activity activity = screen.controller.get();
		if (wasTop && activity.isResumed()) {
			screen.controller.pause();
		}
		screens.remove(screen);
		showTask();
		if (screen.caller != null && screens.stream().anyMatch(s -> s.controller.get() == screen.caller)) {
			shadowOf(screen.caller).receiveResult(screen.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
		}
		if (uncover && wasTop && top() != null && !top().isFinishing()) {
			last().controller.restart().resume().windowFocusChanged(true);
		}
		if (wasTop) {
			screen.controller.windowFocusChanged(false).stop();
		}
		screen.controller.destroy();
	}

	/** What the activity manager reports: the app's task, with its top screen, while one is shown. */
	private void showTask() {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		if (!screens.isEmpty()) {
			task.topActivity = new ComponentName(app, top().getClass());
			task.baseActivity = new ComponentName(app, screens.get(0).controller.get().getClass());
			task.numActivities = screens.size();
		}
		shadowOf((ActivityManager) app.getSystemService(Application.ACTIVITY_SERVICE))
				.setTasks(screens.isEmpty() ? Collections.emptyList() : Collections.singletonList(task));
	}
}
