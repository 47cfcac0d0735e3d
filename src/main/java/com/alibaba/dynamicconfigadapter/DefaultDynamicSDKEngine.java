/*
 * Wires a set of storage, tracking, config-request and status adapters into DynamicSdk through a
 * lazily created singleton, then asks the SDK for its config under a per-day request cap. initSdk
 * is the entry point: it stores the context and app key in static fields, builds the adapters,
 * hands them to DynamicSdk, triggers the capped config request and reports the init duration
 * through the tracking adapter. The tracking helpers and the cap logic use the adapter fields, so
 * they need initSdk to have succeeded first. getAppVersion reads the static context and falls back
 * to a fixed version string.
 */
package com.alibaba.dynamicconfigadapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.alibaba.dynamic.DynamicSdk;
import com.alibaba.dynamic.action.adapter.ConfigRequestAdapter;
import com.alibaba.dynamic.action.adapter.SdkStatusAdapter;
import com.alibaba.dynamic.action.adapter.StorageAdapter;
import com.alibaba.dynamic.action.adapter.UserTrackAdapter;
import com.alibaba.dynamic.data.ErrorCode;
import com.alibaba.dynamic.data.StorageResultData;
import com.alibaba.dynamicconfigadapter.adapter.SdkStorage;
import com.alibaba.dynamicconfigadapter.adapter.SdkUserTrack;
import com.alibaba.dynamicconfigadapter.adapter.SdkConfigRequest;
import com.alibaba.dynamicconfigadapter.adapter.SdkStatus;
import com.alibaba.dynamicconfigadapter.weex.UpdateCountInfo;
import com.alibaba.fastjson.JSON;

import java.util.Date;
import java.util.HashMap;

public class DefaultDynamicSDKEngine {
    public static Context context;
    public static String appKey;
    public StorageAdapter storageAdapter;
    public UserTrackAdapter userTrackAdapter;
    public ConfigRequestAdapter configRequestAdapter;
    public SdkStatusAdapter sdkStatusAdapter;
    private boolean initialized = false;
    private static DefaultDynamicSDKEngine instance;
    private static final String TAG = "DefaultDynamicSDKEngine";
    /**
     * Storage key whose value is an UpdateCountInfo serialized as JSON, holding the number of
     * config requests made and the time of the last one.
     */
    private static final String UPDATE_COUNT_KEY = "updateCount";
    private static final long updateIntervalMillis = 2 * 60 * 1000;
    private static final int MAX_UPDATE_COUNT = 4;
    private static long lastCheckTime = 0;

    private DefaultDynamicSDKEngine() {

    }

    public static DefaultDynamicSDKEngine getInstance() {

        if (instance == null) {
            instance = new DefaultDynamicSDKEngine();
        }
        return instance;
    }


    /**
     * Synchronized so concurrent callers cannot both pass the initialized check; calls after a
     * successful init, or with a null context or a null or empty key, return without effect.
     */
    public synchronized void initSdk(Context appContext, String appK) {
        if ( initialized || appContext == null || appK == null || appK.length() == 0) {
            return;
        }

        context = appContext;
        appKey = appK;

        // Any Throwable, including a class-loading error when the DynamicSdk library is absent,
        // aborts init with initialized left false, so a later call tries again; the static context
        // and key have already been overwritten by then.
        try {
            storageAdapter = new SdkStorage(appContext);
            userTrackAdapter = new SdkUserTrack();
            configRequestAdapter = new SdkConfigRequest();
            sdkStatusAdapter = new SdkStatus();
        } catch (Throwable e) {
            Log.d(TAG, "DynamicSdk class not found");
            return;
        }
        long startTime= System.currentTimeMillis();
        HashMap<String,String> map = new HashMap<>();
        DynamicSdk.DynamicRuntimeConfig config =
                new DynamicSdk.DynamicRuntimeConfig(appContext)
                        .setStorageAdapter(storageAdapter)
                        .setConfigRequestAdapter(configRequestAdapter)
                        .setUserTrackAdapter(userTrackAdapter)
                        .setSdkStatusAdapter(sdkStatusAdapter);

        DynamicSdk.getInstance().init(config);
        initialized = true;
        requestConfigWithLimit();

        onSdkInitialized();

        // sdkInitTime is the milliseconds from just before the config was built to this point,
        // sent as a string under the performance event.
        map.put("sdkInitTime",String.valueOf(System.currentTimeMillis()-startTime));
        userTrackCommitSuccess("performance",map);
    }

    private void onSdkInitialized() {
    }

    // Requests the config at most MAX_UPDATE_COUNT times per day
    private void requestConfigWithLimit() {
        if (!sdkStatusAdapter.isSdkWorking()) {
            return;
        }

        // The cap is read and written through the storage adapter; the callback ignores the
        // success flag and reads data.data directly, and unparsable JSON is treated the same as no
        // record.
        storageAdapter.getItemAsync(UPDATE_COUNT_KEY, new StorageAdapter.OnResultReceivedListener() {
            @Override
            public void onReceived(boolean success, StorageResultData data) {

                String updateCountInfoStr = data.data;
                UpdateCountInfo updateCountInfo = null;
                Date today = new Date(System.currentTimeMillis());
                if (updateCountInfoStr != null) {
                    try {
                        updateCountInfo = JSON.parseObject(updateCountInfoStr, UpdateCountInfo.class);
                    } catch (Exception e) {
                    }
                }
                // A record with a zero count or zero time is discarded. Example: stored count 4
                // with today's time returns without requesting; stored count 4 from yesterday is
                // replaced by a fresh record, so the request goes out and count becomes 1; stored
                // count 2 today becomes 3.
                if (updateCountInfo != null && updateCountInfo.updateTime != 0 && updateCountInfo.count != 0) {
                    if (!isSameDay(today, new Date(updateCountInfo.updateTime))) {
                        updateCountInfo = new UpdateCountInfo();
                    } else if (updateCountInfo.count >= MAX_UPDATE_COUNT) {
                        return;
                    }
                } else {
                    updateCountInfo = new UpdateCountInfo();
                }
                // The counter is bumped and saved after the request call regardless of its
                // outcome, and the time is set to now, which keeps the record on the current day.
                DynamicSdk.getInstance().requestConfig();
                updateCountInfo.count += 1;
                updateCountInfo.updateTime = today.getTime();
                storageAdapter.setItemAsync(UPDATE_COUNT_KEY, JSON.toJSONString(updateCountInfo), null);
            }
        });
    }

    /**
     * Compares calendar year, month and day in the device's default time zone, so two times a
     * minute apart across local midnight count as different days; a null date yields false.
     */
    private boolean isSameDay(Date date1, Date date2) {
        boolean isSame = false;
        if (date1 != null && date2 != null) {
            if (date1.getYear() == date2.getYear() && date1.getMonth() == date2.getMonth() && date1.getDate() == date2.getDate()) {
                isSame = true;
            }
        }
        return isSame;
    }

    /**
     * Tracking calls go out under the fixed module name dynamicConfig; both helpers need
     * userTrackAdapter, which only initSdk sets.
     */
    public void userTrackCommitSuccess(String eventId, HashMap<String, String> argMap) {
        userTrackAdapter.commitSuccess("dynamicConfig", eventId, argMap);
    }

    public void userTrackCommitFail(String eventId, HashMap<String, String> argMap, ErrorCode error) {

        // The numeric error code is sent as its decimal string alongside the message.
        userTrackAdapter.commitFail("dynamicConfig", eventId, argMap, String.valueOf(error.errorCode), error.errorMsg);
    }

    /**
     * Returns the installed package's versionName, or "1.0.0" when the context is unset, no
     * package info comes back, or the package name is not found.
     */
    public static String getAppVersion() {
        if (null != context) {
            try {
                PackageManager manager = context.getPackageManager();
                PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
                if (null != info) {
                    return info.versionName;
                }else{
                    return "1.0.0";
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                return "1.0.0";
            }
        } else {
            return "1.0.0";
        }
    }
}
