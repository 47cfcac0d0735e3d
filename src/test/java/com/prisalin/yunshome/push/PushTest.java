package com.prisalin.yunshome.push;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import com.igexin.sdk.GTIntentService;
import com.prisalin.yunshome.common.R;
import com.prisalin.yunshome.common.event.MessageEvent;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.testing.AppTest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.jiguang.privates.common.api.JCommonPrivatesApi;
import cn.jiguang.privates.core.api.JCorePrivatesApi;
import cn.jiguang.privates.push.api.NotificationMessage;

/** The push services and receiver as the push connections start and call them. */
public class PushTest extends AppTest {

    public final List<MessageEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event);
    }

    @Before
    public void listen() {
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void jpushStartsWithTheAppStoresTheRegistrationIdAndPassesOnAClickedNotification() {
        PrefUtils.setLogin(true);
        String registrationId = JCorePrivatesApi.getRegistrationId(RuntimeEnvironment.getApplication());
        waitUntil(() -> registrationId.equals(PrefUtils.getClientId()));
        waitUntil(() -> events.stream().anyMatch(e -> e.type == R.id.bind_push_id));

        Bundle extras = new Bundle();
        extras.putString("NoExtras", "{\"type\":2,\"data\":{}}");
        NotificationMessage clicked = new NotificationMessage().setTitle("审批提醒").setExtras(extras);
        Bundle data = new Bundle();
        data.putParcelable("message", clicked);
        JCommonPrivatesApi.sendMessageToMainProcess(RuntimeEnvironment.getApplication(), 3003, data);
        waitUntil(() -> events.stream().anyMatch(e -> e.type == R.id.jiguang_push));
        NotificationMessage passedOn = (NotificationMessage) events.stream().filter(e -> e.type == R.id.jiguang_push).findFirst().get().data;
        assertEquals("{\"type\":2,\"data\":{}}", passedOn.getExtras().get("NoExtras"));
    }

    @Test
    public void getuiServiceStoresTheClientId() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YunshomeIntentService.class)
                .putExtra(GTIntentService.EXTRA_CLIENT_ID, "gt-client-7");
        Robolectric.buildService(YunshomeIntentService.class, intent).create().startCommand(0, 1);
        waitUntil(() -> "gt-client-7".equals(PrefUtils.getClientId()));
    }
}
