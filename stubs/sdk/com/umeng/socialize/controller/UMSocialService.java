// Stand-in for the Umeng social share SDK's UMSocialService: a sign-in always succeeds, and a share
// is posted at once (status 200) and kept in shares; each is reported to the listener the caller gives.
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.utils.OauthHelper;

public class UMSocialService {

    /** The share status the SDK gives for a post that went out. */
    static final int OK = 200;

    /** A post the stand-in made: the platform, and the content and media set before it. */
    public static class Share {
        public final SHARE_MEDIA platform;
        public final String content;
        public final Object media;

        Share(SHARE_MEDIA platform, String content, Object media) {
            this.platform = platform;
            this.content = content;
            this.media = media;
        }
    }

    /** Every post made in this process, oldest first. */
    public static final List<Share> shares = new CopyOnWriteArrayList<>();

    private final SocializeConfig config = new SocializeConfig();
    private String content;
    private Object media;

    UMSocialService() {
    }

    public SocializeConfig getConfig() {
        return config;
    }

    public void setShareContent(String content) {
        this.content = content;
    }

    public void setShareMedia(Object media) {
        this.media = media;
    }

    public void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
        listener.onStart(platform);
        OauthHelper.signIn(context, platform);
        listener.onComplete(new Bundle(), platform);
    }

    public void directShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        listener.onStart();
        shares.add(new Share(platform, content, media));
        listener.onComplete(platform, OK, null);
    }
}
