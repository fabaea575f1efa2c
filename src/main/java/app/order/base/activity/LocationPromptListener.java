/*
 * Shows a modal dialog for a web page's location request and passes the tapped button to the web
 * view's geolocation callback for that origin. One listener object serves both buttons and carries
 * the origin and callback until the tap.
 */
package app.order.base.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

/**
 * Asks the user before a web page gets the device location, and answers the page with the choice,
 * which is not remembered.
 */
public class LocationPromptListener implements DialogInterface.OnClickListener {
    final String origin;
    final GeolocationPermissions.Callback callback;

    LocationPromptListener(String origin, GeolocationPermissions.Callback callback) {
        this.origin = origin;
        this.callback = callback;
    }

    public static void ask(Activity activity, String origin, GeolocationPermissions.Callback callback) {
        LocationPromptListener listener = new LocationPromptListener(origin, callback);
        // setCancelable(false) keeps back and outside taps from closing the dialog, so it closes
        // through a button and the page gets an answer.
        new AlertDialog.Builder(activity)
                .setMessage(origin + " 请求获取您的位置信息")
                .setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, listener)
                .setCancelable(false)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // OK arrives as BUTTON_POSITIVE and grants; cancel arrives as BUTTON_NEGATIVE and denies.
        callback.invoke(origin, which == DialogInterface.BUTTON_POSITIVE, false);
    }
}
