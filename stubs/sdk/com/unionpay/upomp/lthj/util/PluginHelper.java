// Stand-in for the UnionPay mobile payment plugin's PluginHelper: the user backs out of the plugin,
// so the payment is cancelled and no pay result comes back to the app.
package com.unionpay.upomp.lthj.util;

import android.app.Activity;
import android.os.Bundle;

public class PluginHelper {

    public static void LaunchPlugin(Activity activity, Bundle params) {
    }
}
