/*
 * Receives callbacks from the JPush SDK and turns them into app state, events and logs. Connection
 * and notification-permission changes are stored in the static PushStatus flags and passed to the
 * listener held by PushStateManager, if one is set. On connect, the registration id is stored as
 * the client id and handed to RemoteLog. Notification arrivals and clicks are posted through
 * EventPoster, and custom messages are passed to RemoteLog. Every callback logs its payload under
 * the "jiguang" tag.
 */
package com.prisalin.yunshome.common.push;

import android.content.Context;

import cn.jiguang.privates.common.component.JCommonReceiver;
import cn.jiguang.privates.core.api.JCorePrivatesApi;
import cn.jiguang.privates.core.api.WakeMessage;
import cn.jiguang.privates.push.api.AliasMessage;
import cn.jiguang.privates.push.api.CustomMessage;
import cn.jiguang.privates.push.api.MobileNumberMessage;
import cn.jiguang.privates.push.api.NotificationMessage;
import cn.jiguang.privates.push.api.PlatformTokenMessage;
import cn.jiguang.privates.push.api.TagMessage;

import com.prisalin.remote_log.RemoteLog;
import com.prisalin.yunshome.common.R;
import com.prisalin.yunshome.common.status.PushStatus;
import com.prisalin.yunshome.common.event.EventPoster;
import com.prisalin.yunshome.common.listener.PushStateManager;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.log.LogDispatcher;

public class JPushReceiver extends JCommonReceiver {

    private static final String TAG = "jiguang";

    @Override
    public void onConnectStatus(Context context, boolean connectStatus) {
        LogDispatcher.info(TAG, "onConnectState:" + connectStatus);
        // The flag is stored before the listener is told, so a listener that reads PushStatus
        // already sees the new value.
        PushStatus.connected = connectStatus;
        // If no listener is registered, only the static flag changes.
        if (PushStateManager.getInstance().getListener() != null) {
            PushStateManager.getInstance().getListener().onConnectStatusChanged(connectStatus);
        }

        if (connectStatus) {
            // The registration id is read only on a successful connect, and it is saved as the
            // client id before the bind event is posted.
            String rId = JCorePrivatesApi.getRegistrationId(context);
            PrefUtils.setClientId(rId);
            if (PrefUtils.isLogin()) {
                // The bind event is posted only while a user is logged in, and it carries an empty
                // payload.
                EventPoster.postWithTag(R.id.bind_push_id, "");
            }
            LogDispatcher.info(TAG, "registrationId:" + rId);
            RemoteLog.INSTANCE.onReceiveClientId(context, rId);
        }
    }

    @Override
    public void onNotificationStatus(Context context, boolean onNotificationStatus) {
        LogDispatcher.info(TAG, "onNotificationStatus:" + onNotificationStatus);
        // The stored flag and the listener follow the same order as in onConnectStatus.
        PushStatus.notificationEnabled = onNotificationStatus;
        if (PushStateManager.getInstance().getListener() != null) {
            PushStateManager.getInstance().getListener().onNotificationStatusChanged(onNotificationStatus);
        }
    }

    @Override
    public void onNotificationArrived(Context context, NotificationMessage notificationMessage) {
        LogDispatcher.info(TAG, "onNotificationArrived:" + notificationMessage.toString());
        // Arrival only triggers an unread-count refresh; the message itself is just logged.
        EventPoster.postAction("unread_num_refresh");
    }

    @Override
    public void onNotificationClicked(Context context, NotificationMessage notificationMessage) {
        LogDispatcher.info(TAG, "onNotificationClicked:" + notificationMessage.toString());
        // The whole message is posted under the jiguang_push id for whoever handles the tap.
        EventPoster.postMessage(R.id.jiguang_push, notificationMessage);
    }

    @Override
    public void onNotificationDeleted(Context context, NotificationMessage notificationMessage) {
        LogDispatcher.info(TAG, "onNotificationDeleted:" + notificationMessage.toString());
    }

    @Override
    public void onCustomMessage(Context context, CustomMessage customMessage) {
        LogDispatcher.info(TAG, "onCustomMessage:" + customMessage.toString());
        // Custom messages are not shown to the user; their content type and content go to
        // RemoteLog.triggerLog.
        RemoteLog.INSTANCE.triggerLog(context, customMessage.getContentType(), customMessage.getContent());
    }

    /**
     * This callback and the ones after it only log their payload.
     */
    @Override
    public void onTagMessage(Context context, TagMessage tagMessage) {
        LogDispatcher.info(TAG, "onTagMessage:" + tagMessage.toString());
    }

    @Override
    public void onAliasMessage(Context context, AliasMessage aliasMessage) {
        LogDispatcher.info(TAG, "onAliasMessage:" + aliasMessage.toString());
    }

    @Override
    public void onPlatformToken(Context context, PlatformTokenMessage platformTokenMessage) {
        LogDispatcher.info(TAG, "onPlatformToken:" + platformTokenMessage.toString());
    }

    @Override
    public void onMobileNumber(Context context, MobileNumberMessage mobileNumberMessage) {
        LogDispatcher.info(TAG, "onMobileNumber:" + mobileNumberMessage.toString());
    }

    @Override
    public void onWake(Context context, WakeMessage wakeMessage) {
        LogDispatcher.info(TAG, "onWake:" + wakeMessage.toString());
    }
}
