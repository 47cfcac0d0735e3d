package com.prisalin.yunshome.common.location;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * The app's one Baidu location client (AppConfig.getLocService()): screens register their
 * listener, set an option and start or stop it.
 */
public class BaiduLocationHelper {

    private static LocationClient client;

    public BaiduLocationHelper(Context context) {
        synchronized (BaiduLocationHelper.class) {
            if (client == null) {
                client = new LocationClient(context.getApplicationContext());
            }
        }
    }

    public void registerListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            client.registerLocationListener(listener);
        }
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    /**
     * The option takes effect on the next start; false when there is none to set.
     */
    public static boolean setLocationOption(LocationClientOption option) {
        if (option == null || client == null) {
            return false;
        }
        if (client.isStarted()) {
            client.stop();
        }
        client.setLocOption(option);
        return true;
    }

    /** High accuracy, bd09ll coordinates with the address, one fix per start. */
    public LocationClientOption getDefaultOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        return option;
    }

    /** A fresh option for the caller to fill in. */
    public LocationClientOption getCustomOption() {
        return new LocationClientOption();
    }

    public void start() {
        if (!client.isStarted()) {
            client.start();
        }
    }

    public void stop() {
        client.stop();
    }

    public boolean isStarted() {
        return client.isStarted();
    }

    public void requestLocation() {
        client.requestLocation();
    }
}
