/*
 * Singleton registry of the live BaseActivity screens in creation order. Screens register and
 * unregister themselves, and the finish methods walk the list to close screens by class or all at
 * once, optionally ending the process.
 */
package va.dish.sys;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import app.order.base.activity.BaseActivity;

/**
 * The open screens, oldest first: BaseActivity adds itself when created and leaves when destroyed.
 */
public class VAAppManager {
    /**
     * Created eagerly, so getAppManager never returns null.
     */
    private static final VAAppManager appManager = new VAAppManager();
    private final List<BaseActivity> activities = new ArrayList<>();

    public static VAAppManager getAppManager() {
        return appManager;
    }

    public void addActivity(BaseActivity activity) {
        activities.add(activity);
    }

    public void removeActivity(BaseActivity activity) {
        activities.remove(activity);
    }

    public boolean hasActivity() {
        return !activities.isEmpty();
    }

    /** The newest open screen whose class has this simple name, or null. */
    public BaseActivity getBaseActivityByName(String simpleName) {
        // Walks from the end, so when several screens of one class are open the newest is
        // returned.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass().getSimpleName().equals(simpleName)) {
                return activities.get(i);
            }
        }
        return null;
    }

    public void finishActivity(Class<?> cls) {
        // Iterates a copy because finishing screens may call removeActivity, which would otherwise
        // change the list during the loop. Only exact class matches are finished, not subclasses.
        for (BaseActivity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        for (BaseActivity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    public void delayFinishActivity(final Activity activity, long delayMillis) {
        // Posted to the main looper so that finish runs on the UI thread whichever thread calls
        // this; the activity need not be in the list.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        }, delayMillis);
    }

    /** Closes every screen, and ends the process too when killProcess is set. */
    public void AppExit(boolean killProcess) {
        finishAllActivity();
        if (killProcess) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
