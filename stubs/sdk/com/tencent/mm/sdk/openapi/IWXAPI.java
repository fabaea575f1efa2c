// Stand-in for the WeChat open SDK's IWXAPI: WeChat is not installed, so nothing registers, opens
// or is sent.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;

public class IWXAPI {

    IWXAPI() {
    }

    public boolean registerApp(String appId) {
        return false;
    }

    public boolean isWXAppInstalled() {
        return false;
    }

    public boolean isWXAppSupportAPI() {
        return false;
    }

    public boolean openWXApp() {
        return false;
    }

    public boolean sendReq(SendMessageToWX.Req req) {
        return false;
    }

    public boolean sendReq(SendAuth.Req req) {
        return false;
    }

    public boolean sendReq(PayReq req) {
        return false;
    }
}
