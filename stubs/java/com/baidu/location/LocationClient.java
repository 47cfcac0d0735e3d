// Stand-in for Baidu location (com.baidu.location), a device service not served by a registry: reports the position that a test or run sets with setDevicePosition, once on start and on each request, then every scan span.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {

    private static volatile BDLocation devicePosition;

    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable report = this::report;
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    /** Where this device is; null when it has no fix. */
    public static void setDevicePosition(BDLocation position) {
        devicePosition = position;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void start() {
        started = true;
        requestLocation();
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }

    public int requestLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
        return 0;
    }

    private void report() {
        if (!started) {
            return;
        }
        BDLocation position = devicePosition != null ? devicePosition : new BDLocation();
        for (BDAbstractLocationListener listener : listeners) {
            listener.onReceiveLocation(position);
        }
        if (option.scanSpan >= 1000) {
            handler.postDelayed(report, option.scanSpan);
        }
    }
}
