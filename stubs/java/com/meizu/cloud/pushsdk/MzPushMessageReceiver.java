// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk), a vendor push service not served by a registry: the app's receiver; the service's broadcasts reach its callbacks.
package com.meizu.cloud.pushsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

public abstract class MzPushMessageReceiver extends BroadcastReceiver {

    /** A status (registration, switch) or a notification; EXTRA_METHOD tells which. */
    public static final String ACTION_MESSAGE = "com.meizu.flyme.push.intent.MESSAGE";
    public static final String EXTRA_METHOD = "method";
    public static final String EXTRA_PAYLOAD = "payload";
    public static final String METHOD_ARRIVED = "notification_arrived";
    public static final String METHOD_CLICKED = "notification_clicked";
    public static final String METHOD_DELETED = "notification_deleted";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only register, switch and notification payloads are dispatched; unregister, tag and
        // alias statuses never reach their callbacks here, unlike the Meizu SDK, which reports
        // those too.
        Object payload = intent.getSerializableExtra(EXTRA_PAYLOAD);
        if (payload instanceof RegisterStatus) {
            onRegisterStatus(context, (RegisterStatus) payload);
        } else if (payload instanceof PushSwitchStatus) {
            onPushStatus(context, (PushSwitchStatus) payload);
        } else if (payload instanceof MzPushMessage) {
            MzPushMessage message = (MzPushMessage) payload;
            String method = intent.getStringExtra(EXTRA_METHOD);
            if (METHOD_ARRIVED.equals(method)) {
                onNotificationArrived(context, message);
            } else if (METHOD_CLICKED.equals(method)) {
                onNotificationClicked(context, message);
            } else if (METHOD_DELETED.equals(method)) {
                onNotificationDeleted(context, message);
            }
        }
    }

    public abstract void onRegisterStatus(Context context, RegisterStatus registerStatus);

    public abstract void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus);

    public abstract void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus);

    public abstract void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus);

    public abstract void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus);

    public void onNotificationArrived(Context context, MzPushMessage message) {
    }

    public void onNotificationClicked(Context context, MzPushMessage message) {
    }

    public void onNotificationDeleted(Context context, MzPushMessage message) {
    }
}
