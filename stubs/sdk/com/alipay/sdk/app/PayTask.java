// Stand-in for the Alipay SDK's PayTask: every payment ends as cancelled by the user (status 6001),
// unless a test has set another answer with answerWith.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static final String CANCELLED = "resultStatus={6001};memo={操作已经取消。};result={}";

    private static volatile String answer = CANCELLED;

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo) {
        return answer;
    }

    /** For tests only: the result string that pay gives from now on; null restores the cancel. */
    public static void answerWith(String result) {
        answer = result == null ? CANCELLED : result;
    }
}
