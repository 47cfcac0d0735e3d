/*
 * Posts a download-progress notification. On API 26 and later it first creates a notification
 * channel, then builds a compat notification and posts it through a NotificationManager cached
 * after the first lookup. Each post is also reported to the analytics push tracker.
 */
package com.prisalin.yunshome.common.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.prisalin.yunshome.common.R;

/**
 * 通知栏工具
 */
public class NotificationHelper {

    /**
     * Looked up from the first context passed in, then reused for every later call.
     */
    private static NotificationManager notificationManager;

    private static NotificationManager getNotificationManager(Context context) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    private static NotificationCompat.Builder createNotificationBuilder(Context mContext, String title, String content, String channelId) {
        // Notification channels exist only from API 26. On older versions the channel id given to
        // the compat builder has no effect. The channel is named after the package name and plays
        // no sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, mContext.getPackageName(), NotificationManager.IMPORTANCE_DEFAULT);
            channel.canBypassDnd();
            channel.enableLights(true); // 开启指示灯，如果设备有的话。
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET); // 锁屏时不显示
            channel.setLightColor(Color.RED); // 设置指示灯颜色
            channel.canShowBadge(); // 是否显示通知红点
            channel.enableVibration(true);
            channel.setSound(null, null);
            channel.getGroup();
            channel.setBypassDnd(true); // 可否绕过，请勿打扰模式
            channel.setVibrationPattern(new long[]{100, 100, 200}); // 震动的模式：等待100毫秒，震动100毫秒，等待200毫秒
            channel.shouldShowLights(); // 是否会闪光
            getNotificationManager(mContext).createNotificationChannel(channel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, channelId);
        builder.setAutoCancel(true);
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        return builder;
    }

    /**
     * progress is a percentage out of 100 and is shown as the text, for example 40 gives "40%".
     * Every call posts under the same id, so it updates one notification. Ongoing stops it from
     * being swiped away, and only the first post alerts the user.
     */
    public static void showProgressNotification(Context mContext, int progress) {
        NotificationCompat.Builder builder = createNotificationBuilder(mContext, "正在下载", progress + "%", "normalNotification");
        builder.setOngoing(true);
        builder.setOnlyAlertOnce(true);
        builder.setDefaults(8);
        builder.setProgress(100, progress, false);
        builder.setWhen(System.currentTimeMillis());
        NotificationManager manager = getNotificationManager(mContext);
        int notificationId = R.mipmap.ic_launcher;
        Notification notification = builder.build();
        manager.notify(notificationId, notification);
        PushAutoTrackHelper.onNotify(manager,notificationId,notification);
    }
}
