// The host's part of a start (the start runner and the tests): plays the phone under Robolectric.
package stubs.server;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the activity that the manifest names as launcher, then runs the app's main looper (and
 * gives its network threads real time), bringing up each activity that the app starts and closing
 * each one that finishes, as a phone would.
 */
public class Phone {
	private final Application app = RuntimeEnvironment.getApplication();
	private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

	/** Taps the app's icon. */
	public void tapIcon() {
		open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	/** The screen on top, or null. */
	public Activity top() {
		return screens.isEmpty() ? null : screens.get(screens.size() - 1).get();
	}

	/** Lets the app run until an activity of this class is on top, for at most the given seconds. */
	public <T extends Activity> T runUntil(Class<T> screen, int seconds) throws InterruptedException {
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (!screen.isInstance(top()) && System.currentTimeMillis() < end) {
			run(100);
		}
		return screen.isInstance(top()) ? screen.cast(top()) : null;
	}

	/** Lets the app run for the given milliseconds of its own time. */
	public void run(long millis) throws InterruptedException {
		for (long t = 0; t < millis; t += 50) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Intent next;
			while ((next = shadowOf(app).getNextStartedActivity()) != null) {
				open(next);
			}
			for (ActivityController<? extends Activity> c : new ArrayList<>(screens)) {
				if (c.get().isFinishing()) {
					close(c);
				}
			}
			Thread.sleep(10);
		}
	}

	/** Closes every screen that is still open. */
	public void closeAll() {
		if (top() != null) {
			screens.get(screens.size() - 1).pause().stop();
		}
		while (!screens.isEmpty()) {
			screens.remove(screens.size() - 1).destroy();
		}
	}

	private void open(Intent intent) {
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
				closeAll();
			} else if (top() != null) {
				screens.get(screens.size() - 1).pause().stop();
			}
			screens.add(Robolectric.buildActivity(type, intent).setup());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	private void close(ActivityController<? extends Activity> c) {
		boolean wasTop = c.get() == top();
		if (wasTop) {
			c.pause().stop();
		}
		screens.remove(c);
		c.destroy();
		if (wasTop && top() != null && !top().isFinishing()) {
			screens.get(screens.size() - 1).restart().resume();
		}
	}
}
