// Stand-in for the WeChat open SDK's SendAuth (a sign-in request).
package com.tencent.mm.sdk.modelmsg;

public final class SendAuth {

    public static class Req {
        public String scope;
        public String state;
    }
}
