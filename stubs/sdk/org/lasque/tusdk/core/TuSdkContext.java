// Stand-in for TuSDK's TuSdkContext: the app's resources looked up by name, and the display's size.
package org.lasque.tusdk.core;

import android.app.ActivityThread;
import android.content.Context;
import android.graphics.drawable.Drawable;

import org.lasque.tusdk.core.struct.TuSdkSize;

public class TuSdkContext {

    private static Context context() {
        return ActivityThread.currentApplication();
    }

    private static int resId(String name, String type) {
        return context().getResources().getIdentifier(name, type, context().getPackageName());
    }

    public static int getLayoutResId(String name) {
        return resId(name, "layout");
    }

    public static int getColor(String name) {
        return context().getColor(resId(name, "color"));
    }

    public static String getString(String name) {
        return context().getString(resId(name, "string"));
    }

    public static Drawable getDrawable(String name) {
        return context().getDrawable(resId(name, "drawable"));
    }

    /**
     * Only the width is kept. TuSDK's size also holds the height.
     */
    public static TuSdkSize getDisplaySize() {
        return new TuSdkSize(context().getResources().getDisplayMetrics().widthPixels);
    }

    public static TuSdkSize getScreenSize() {
        return getDisplaySize();
    }

    public static int dip2px(float dip) {
        return (int) (dip * context().getResources().getDisplayMetrics().density + 0.5f);
    }
}
