package va.dish.utility;

import android.content.Context;

import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.IUmengUnregisterCallback;
import com.umeng.message.PushAgent;

/**
 * Umeng push for this app: registered at start unless the user turned push off in settings,
 * and bound to the user by an alias.
 */
public class UMengPushHandler {
    private static final String PREFS = "PushMode";
    private static final String ALIAS_TYPE = "VAOrder";
    private static UMengPushHandler instance;
    private final PushAgent pushAgent;

    private UMengPushHandler(Context context) {
        pushAgent = PushAgent.getInstance(context);
        // With push turned off, the agent is only left alone here and is not disabled.
        if (getPushModePreferences(context)) {
            setPushEnable(null);
        }
    }

    /**
     * Only the first context passed is used, and later ones are ignored.
     */
    public static synchronized UMengPushHandler getInstance(Context context) {
        if (instance == null) {
            instance = new UMengPushHandler(context);
        }
        return instance;
    }

    /** Whether the user wants push; on until turned off. */
    public boolean getPushModePreferences(Context context) {
        // The file name is also the key, and a value that was never stored reads as true.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(PREFS, true);
    }

    public void setPushModePreferences(Context context, boolean on) {
        // commit writes synchronously, so the value is stored before this returns.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(PREFS, on).commit();
    }

    public void setPushEnable(IUmengRegisterCallback callback) {
        pushAgent.enable(callback);
    }

    public void setPushDisable(IUmengUnregisterCallback callback) {
        pushAgent.disable(callback);
    }

    /** Binds the alias to this device off the main thread, as the SDK's call blocks. */
    public void addAlias(final String alias) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A failure is only logged, and the caller never learns whether the alias was
                    // bound.
                    pushAgent.addAlias(alias, ALIAS_TYPE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
