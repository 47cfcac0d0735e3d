/*
 * Reads device facts from Android: the Android id from secure settings, and model, brand and
 * release from Build. The methods with no arguments use the BaseApplication instance as their
 * context.
 */
package com.prisalin.yunshome.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.prisalin.yunshome.base.BaseApplication;

/**
 * The device: its id (the Android id, also sent as the equipment number), model, brand and system
 * version.
 */
public class DeviceUtils {

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null id from the settings reaches callers as "".
        return id == null ? "" : id;
    }

    public static String getDeviceId() {
        return getDeviceId(BaseApplication.getBaseApplication());
    }

    public static String getEquipmentNumber() {
        return getDeviceId();
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
