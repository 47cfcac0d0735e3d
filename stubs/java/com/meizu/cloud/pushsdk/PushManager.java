// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk), a vendor push service not served by a registry: the client of the phone's push service, which only Meizu (Flyme) phones have; it registers the app and keeps its push id.
package com.meizu.cloud.pushsdk;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;

import java.io.Serializable;
import java.util.UUID;

public class PushManager {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("mzpush", Context.MODE_PRIVATE);
    }

    private static void tell(Context context, Serializable payload) {
        context.sendBroadcast(new Intent(MzPushMessageReceiver.ACTION_MESSAGE).setPackage(context.getPackageName())
                .putExtra(MzPushMessageReceiver.EXTRA_PAYLOAD, payload));
    }

    /** Registers the app; the outcome arrives in the app's MzPushMessageReceiver. */
    public static void register(Context context, String appId, String appKey) {
        if (!"Meizu".equalsIgnoreCase(Build.MANUFACTURER)) {
            tell(context, new RegisterStatus(""));
            return;
        }
        String pushId = getPushId(context);
        if (pushId == null) {
            pushId = UUID.randomUUID().toString();
            preferences(context).edit().putString("pushId", pushId).putString("appId", appId).apply();
        }
        tell(context, new RegisterStatus(pushId));
    }

    /** The push id, or null before the app has registered. */
    public static String getPushId(Context context) {
        return preferences(context).getString("pushId", null);
    }

    public static void switchPush(Context context, String appId, String appKey, String pushId, boolean on) {
        preferences(context).edit().putBoolean("on", on).apply();
        tell(context, new PushSwitchStatus());
    }

    public static void clearNotification(Context context, int... notifyIds) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int id : notifyIds) {
            manager.cancel(id);
        }
    }
}
