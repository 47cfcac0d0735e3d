// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk), a vendor push service not served by a registry: the client of the phone's push service, which only Xiaomi phones have; it registers the app and keeps its registration id.
package com.xiaomi.mipush.sdk;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.Collections;
import java.util.UUID;

public class MiPushClient {

    public static final String COMMAND_REGISTER = "register";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("mipush", Context.MODE_PRIVATE);
    }

    public static boolean shouldUseMIUIPush(Context context) {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** Registers the app; the registration id arrives in the app's PushMessageReceiver. */
    public static void registerPush(Context context, String appId, String appKey) {
        String regId = getRegId(context);
        if (regId == null) {
            regId = UUID.randomUUID().toString();
            preferences(context).edit().putString("regId", regId).putString("appId", appId).apply();
        }
        context.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, new MiPushCommandMessage(COMMAND_REGISTER, Collections.singletonList(regId), 0)));
    }

    /** The registration id, or null before the app has registered. */
    public static String getRegId(Context context) {
        return preferences(context).getString("regId", null);
    }

    public static void resumePush(Context context, String category) {
        preferences(context).edit().putBoolean("paused", false).apply();
    }

    public static void pausePush(Context context, String category) {
        preferences(context).edit().putBoolean("paused", true).apply();
    }

    public static void clearNotification(Context context, int notifyId) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notifyId);
    }
}
