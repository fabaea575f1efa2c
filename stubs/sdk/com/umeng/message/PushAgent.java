// Stand-in for the Umeng push SDK's PushAgent: no push service is started.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static final PushAgent instance = new PushAgent();

    public static PushAgent getInstance(Context context) {
        return instance;
    }

    public void onAppStart() {
    }

    public void enable(IUmengRegisterCallback callback) {
    }

    public void disable(IUmengUnregisterCallback callback) {
    }

    /** No alias is registered: answers failure. */
    public boolean addAlias(String alias, String type) throws Exception {
        return false;
    }
}
