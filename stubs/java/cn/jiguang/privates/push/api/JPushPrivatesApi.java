// Stand-in for the JPush private SDK (cn.jiguang.privates), a push service not served by a registry: starts the SDK: it registers the device, tells the app it is connected and whether it may notify, and starts the platform plug-ins.
package cn.jiguang.privates.push.api;

import android.content.Context;
import android.os.Bundle;

import androidx.core.app.NotificationManagerCompat;

import cn.jiguang.privates.common.api.JCommonPrivatesApi;
import cn.jiguang.privates.core.api.JCorePrivatesApi;

public class JPushPrivatesApi {

    public static final String SDK_VERSION_NAME = "3.0.0"; // the 3.x SDK the Xiaomi and Meizu plug-ins are written for
    private static final int PLATFORM_INIT = 3101;
    /** The application the SDK was started in (once a process). */
    private static Context started;

    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        if (started == app) {
            return;
        }
        started = app;
        JCorePrivatesApi.getRegistrationId(app);
        Bundle connect = new Bundle();
        connect.putBoolean("state", true);
        JCommonPrivatesApi.sendMessageToMainProcess(app, JCommonPrivatesApi.CONNECT_STATUS, connect);
        Bundle notification = new Bundle();
        notification.putBoolean("state", NotificationManagerCompat.from(app).areNotificationsEnabled());
        JCommonPrivatesApi.sendMessageToMainProcess(app, JCommonPrivatesApi.NOTIFICATION_STATUS, notification);
        JCommonPrivatesApi.dispatch(app, PLATFORM_INIT, new Bundle());
    }

    /** The SDK shows no notifications of its own here, so there is no count to reset. */
    public static void resetNotificationCount(Context context) {
    }
}
