/*
 * Drives the remote-log module with simulated push traffic and checks what lands in the server's
 * store. Both connect and push hand a Bundle to JCommonPrivatesApi.sendMessageToMainProcess.
 * connect sends a connect status after fixing the device id, and push sends a custom message. The
 * first test binds an employee through the home screen before connecting. The second test
 * connects, waits for the device record and a log token, then pushes two tasks and checks that
 * only one upload is stored.
 */
package com.prisalin.remote_log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import com.dianping.logan.Logan;
import com.google.gson.JsonObject;
import com.prisalin.yunshome.common.arouter.provider.IModuleMainProvider;
import com.prisalin.yunshome.common.provider.ModuleProviderFactory;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.main.ui.activity.HomeActivity;
import com.prisalin.yunshome.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import cn.jiguang.privates.common.api.JCommonPrivatesApi;
import cn.jiguang.privates.core.api.JCorePrivatesApi;
import cn.jiguang.privates.push.api.CustomMessage;

/** Remote log: the push connection authorises the device at the log server (naming the employee the home screen binds); a log task pushed to it uploads that day's log. */
public class RemoteLogTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Delivers content with a given content type the way a received push arrives. The log task
     * test relies on the content type to tell a log task from other messages.
     */
    private void push(String contentType, String content) {
        Bundle data = new Bundle();
        data.putParcelable("message", new CustomMessage().setContentType(contentType).setContent(content));
        JCommonPrivatesApi.sendMessageToMainProcess(app, 3001, data);
    }

    private void connect() {
        // Fixes the Android id before reporting the connection, so the auth the connection
        // triggers reads a known id.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60708");
        Bundle connected = new Bundle();
        connected.putBoolean("state", true);
        JCommonPrivatesApi.sendMessageToMainProcess(app, JCommonPrivatesApi.CONNECT_STATUS, connected);
    }

    /** The home screen binds the signed-in employee: the device's next auth names them after its id. */
    @Test
    public void afterTheHomeScreenTheDevicesAuthNamesTheEmployee() {
        // RemoteLog.INSTANCE is shared across tests, so any bound employee is cleared first. The
        // wait below then passes only once the home screen binds one.
        RemoteLog.INSTANCE.bindUserId(null);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
        // The employee id and signed-in flag must be stored before openHome, so the home screen
        // has an employee to bind.
        PrefUtils.setEmpId("10001");
        PrefUtils.setLogin(true);
        Activity login = Robolectric.setupActivity(Activity.class);
        ((IModuleMainProvider) ModuleProviderFactory.getProviderByPath("/main/provider")).openHome(login);
        // openHome only starts an intent from the plain host activity, so the real HomeActivity is
        // built from that next started intent.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        // Connecting only after the id is bound makes the auth name the employee, so the stored
        // deviceId must end in "@10001".
        waitUntil(() -> RemoteLog.INSTANCE.getConfigUserId() != null);
        connect();
        waitUntil(() -> server.store().table("loganDevices").stream().anyMatch(device -> device.get("deviceId").getAsString().endsWith("@10001")));
        // Runs the home screen through the rest of its lifecycle so it is not left live.
        home.pause().stop().destroy();
    }

    @Test
    public void aPushedTaskUploadsTheDaysLog() {
        connect();
        // The server keeps the device under its registration id as cid. A task is pushed only once
        // that record exists and the log token is non-empty.
        String cid = JCorePrivatesApi.getRegistrationId(app);
        waitUntil(() -> server.store().find("loganDevices", "cid", cid) != null && !RemoteLog.INSTANCE.getLoganToken().isEmpty());

        // Writes this line into today's log at type 2; the upload's content is later expected to
        // contain it.
        Logan.w("审批单 42 提交失败", 2);
        // A decoy with content type "notice" and a past date. The final size check of 1 shows it
        // produced no upload.
        push("notice", "{\"taskId\":\"task-0\",\"fileDate\":\"2000-01-01\"}");
        // Locale.US keeps the date digits ASCII, matching the fileDate the upload reports back.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        push(RemoteLog.LOG_CONTENT_TYPE, "{\"taskId\":\"task-1\",\"fileDate\":\"" + today + "\"}");
        // Advances the main looper 200 ms so the posted handling of both pushes runs before the
        // store is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitUntil(() -> server.store().find("logUploads", "taskId", "task-1") != null);
        JsonObject upload = server.store().find("logUploads", "taskId", "task-1");
        assertEquals(today, upload.get("fileDate").getAsString());
        assertTrue(upload.get("content").getAsString().contains("审批单 42 提交失败"));
        assertEquals(1, server.store().table("logUploads").size());
    }
}
