/*
 * Checks that the push entry points, started and called the way the push libraries do it, store
 * the client id and open the process screen for a tapped or delivered message. An EventBus
 * subscriber collects MessageEvents between the Before and After hooks. opensProcess drains the
 * application's queue of started activities, looking for the process screen. The JPush test reads
 * the id the library holds, then sends a Xiaomi push broadcast; the Getui test starts the intent
 * service directly.
 */
package com.prisalin.yunshome.push;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.igexin.sdk.GTIntentService;
import com.prisalin.yunshome.common.R;
import com.prisalin.yunshome.common.event.MessageEvent;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.main.ui.activity.HomeActivity;
import com.prisalin.yunshome.testing.AppTest;
import com.prisalin.yunshome.todo.ui.activity.ProcessActivity;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.List;

import cn.jiguang.privates.core.api.JCorePrivatesApi;

/** The push services and receiver as the push connections start and call them. */
public class PushTest extends AppTest {

    /**
     * Filled by onEvent; the JPush test reads it to see that the bind request was posted.
     */
    public final List<MessageEvent> events = new ArrayList<>();

    /**
     * EventBus calls this for each MessageEvent posted while the test is registered; subscriber
     * methods must be public for EventBus to find them.
     */
    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event);
    }

    @Before
    public void listen() {
        // Registering in Before and unregistering in After keeps this instance from collecting
        // events posted during later tests.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void jpushStartsWithTheAppStoresTheRegistrationIdAndANotificationTappedOnAXiaomiPhoneOpensItsProcess() {
        PrefUtils.setLogin(true);
        PrefUtils.setEmpId("10001");
        // The id that the JPush core reports for the app; the app's start must copy it into
        // PrefUtils and post a bind_push_id event.
        String registrationId = JCorePrivatesApi.getRegistrationId(RuntimeEnvironment.getApplication());
        waitUntil(() -> registrationId.equals(PrefUtils.getClientId()));
        waitUntil(() -> events.stream().anyMatch(e -> e.type == R.id.bind_push_id));

        // Home is set up before the tapped notification arrives.
        Robolectric.buildActivity(HomeActivity.class).setup();
        // the Xiaomi push service hands the tapped notification to the Xiaomi plug-in's receiver
        ShadowBuild.setManufacturer("Xiaomi");
        // The message's n_extras hold, under NoExtras, type 1 and a data object whose
        // processInstId is P7.
        String content = "{\"msg_id\":\"m-7\",\"m_content\":{\"n_title\":\"审批提醒\",\"n_extras\":{\"NoExtras\":"
                + "{\"type\":1,\"data\":{\"empId\":\"10001\",\"processInstId\":\"P7\",\"tzType\":\"agency\"}}}}}";
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, new MiPushMessage("xm-7", content, 7)));
        waitUntil(() -> opensProcess("P7"));
    }

    @Test
    public void getuiServiceStoresTheClientIdAndOpensTheProcessOfAPayload() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YunshomeIntentService.class)
                .putExtra(GTIntentService.EXTRA_CLIENT_ID, "gt-client-7")
                .putExtra(GTIntentService.EXTRA_PAYLOAD, "{\"type\":1,\"data\":{\"processInstId\":\"P8\",\"tzType\":\"back\"}}".getBytes());
        // Flags 0 and start id 1 run onStartCommand once with the intent that carries the client
        // id and payload.
        Robolectric.buildService(YunshomeIntentService.class, intent).create().startCommand(0, 1);
        waitUntil(() -> "gt-client-7".equals(PrefUtils.getClientId()));
        waitUntil(() -> opensProcess("P8"));
    }

    /** Whether one of the screens started since the last look is the process screen of that process. */
    private static boolean opensProcess(String processInstId) {
        // getNextStartedActivity removes each intent it returns, so each call drains the queue so
        // far, and a later call sees only newer starts.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (new ComponentName(RuntimeEnvironment.getApplication(), ProcessActivity.class).equals(next.getComponent())
                    && next.getStringExtra("process_bean").contains("\"" + processInstId + "\"")) {
                return true;
            }
        }
        // Returns false when the queue runs out without the process screen.
        return false;
    }
}
