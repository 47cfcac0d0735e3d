// Stand-in for the JPush private SDK (cn.jiguang.privates), a push service not served by a registry: the app's receiver of the SDK's callbacks, each delivered as a broadcast to the app's own package.
package cn.jiguang.privates.common.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jiguang.privates.common.api.JCommonPrivatesApi;
import cn.jiguang.privates.core.api.WakeMessage;
import cn.jiguang.privates.push.api.AliasMessage;
import cn.jiguang.privates.push.api.CustomMessage;
import cn.jiguang.privates.push.api.MobileNumberMessage;
import cn.jiguang.privates.push.api.NotificationMessage;
import cn.jiguang.privates.push.api.PlatformTokenMessage;
import cn.jiguang.privates.push.api.TagMessage;

public abstract class JCommonReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle data = intent.getBundleExtra(JCommonPrivatesApi.EXTRA_DATA);
        if (data == null) {
            return;
        }
        switch (intent.getIntExtra(JCommonPrivatesApi.EXTRA_WHAT, 0)) {
            case JCommonPrivatesApi.CONNECT_STATUS:
                onConnectStatus(context, data.getBoolean("state"));
                break;
            case JCommonPrivatesApi.NOTIFICATION_STATUS:
                onNotificationStatus(context, data.getBoolean("state"));
                break;
            case 3001:
                onCustomMessage(context, (CustomMessage) data.getParcelable("message"));
                break;
            case 3002:
                onNotificationArrived(context, (NotificationMessage) data.getParcelable("message"));
                break;
            case 3003:
                onNotificationClicked(context, (NotificationMessage) data.getParcelable("message"));
                break;
            case 3004:
                onNotificationDeleted(context, (NotificationMessage) data.getParcelable("message"));
                break;
            case 3021:
                onPlatformToken(context, (PlatformTokenMessage) data.getParcelable("message"));
                break;
            default:
                break;
        }
    }

    public void onConnectStatus(Context context, boolean connectStatus) {
    }

    public void onNotificationStatus(Context context, boolean notificationStatus) {
    }

    public void onNotificationArrived(Context context, NotificationMessage message) {
    }

    public void onNotificationClicked(Context context, NotificationMessage message) {
    }

    public void onNotificationDeleted(Context context, NotificationMessage message) {
    }

    public void onCustomMessage(Context context, CustomMessage message) {
    }

    public void onTagMessage(Context context, TagMessage message) {
    }

    public void onAliasMessage(Context context, AliasMessage message) {
    }

    public void onPlatformToken(Context context, PlatformTokenMessage message) {
    }

    public void onMobileNumber(Context context, MobileNumberMessage message) {
    }

    public void onWake(Context context, WakeMessage message) {
    }
}
