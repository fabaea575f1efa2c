// Stand-in for the Umeng social share SDK's UMSsoHandler (single sign-on with a platform's app).
package com.umeng.socialize.sso;

import android.content.Intent;

public class UMSsoHandler {

    public void addToSocialSDK() {
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
