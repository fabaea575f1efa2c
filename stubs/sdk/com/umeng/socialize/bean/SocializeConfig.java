// Stand-in for the Umeng social share SDK's SocializeConfig: no sign-in is ever under way, so no
// handler waits for an activity result.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

    public void setSsoHandler(UMSsoHandler handler) {
    }

    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }

    public void removePlatform(SHARE_MEDIA... platforms) {
    }

    public void cleanListeners() {
    }

    public void closeToast() {
    }
}
