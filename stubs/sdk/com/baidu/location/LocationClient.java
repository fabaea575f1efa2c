// Stand-in for the Baidu location SDK's LocationClient: once started, each request reports to the
// registered listener, on the main thread a moment later (a fix takes a while), the place that the
// system property dish.location ("lat,lng,city") gives, else a location without a fix.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private BDLocationListener listener;
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        this.listener = listener;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void start() {
        started = true;
    }

    public boolean isStarted() {
        return started;
    }

    public void stop() {
        started = false;
    }

    public void requestLocation() {
        if (!started)
            return;
        String place = System.getProperty("dish.location");
        String[] f = place == null ? new String[0] : place.split(",", 3);
        // The SDK marks a missing fix with the smallest double as coordinates and no city.
        final BDLocation location = f.length < 3 ? new BDLocation(Double.MIN_VALUE, Double.MIN_VALUE, null)
                : new BDLocation(Double.parseDouble(f[0].trim()), Double.parseDouble(f[1].trim()), f[2].trim());
        handler.postDelayed(new Runnable() {
            public void run() {
                listener.onReceiveLocation(location);
            }
        }, 20);
    }
}
