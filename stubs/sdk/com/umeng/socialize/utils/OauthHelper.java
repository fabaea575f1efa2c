// Stand-in for the Umeng social share SDK's OauthHelper: a platform is signed in once the stand-in's
// UMSocialService.doOauthVerify has run for it, for as long as the app's process (its application) lives.
package com.umeng.socialize.utils;

import android.content.Context;

import java.util.EnumSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class OauthHelper {

    private static final Map<Context, Set<SHARE_MEDIA>> signedIn = new WeakHashMap<>();

    public static synchronized boolean isAuthenticated(Context context, SHARE_MEDIA platform) {
        Set<SHARE_MEDIA> platforms = signedIn.get(context.getApplicationContext());
        return platforms != null && platforms.contains(platform);
    }

    /** Keeps the app signed in to the platform. */
    public static synchronized void signIn(Context context, SHARE_MEDIA platform) {
        signedIn.computeIfAbsent(context.getApplicationContext(), app -> EnumSet.noneOf(SHARE_MEDIA.class)).add(platform);
    }
}
