/*
 * Drives the SDK's platform push plug-ins under Robolectric and checks what they broadcast back to
 * the app. Each test sets the manufacturer through ShadowBuild, dispatches code 3101 through
 * JCommonPrivatesApi, and waits for ACTION_MESSAGE broadcasts. A receiver registered before each
 * test collects every such intent into a shared list. toApp filters that list by its EXTRA_WHAT
 * code and returns each EXTRA_DATA bundle. The vendor receivers are reached by sending their own
 * broadcast actions to the app's package.
 */
package cn.jiguang.privates.push.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.PushManager;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.prisalin.yunshome.testing.AppTest;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import cn.jiguang.privates.common.api.JCommonPrivatesApi;
import cn.jiguang.privates.push.api.NotificationMessage;
import cn.jiguang.privates.push.api.PlatformTokenMessage;

/** The Xiaomi and Meizu plug-ins: started by the SDK's init command, they hand tokens and notifications to the app. */
public class PlatformPluginsTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new instance for each test method, so the list starts empty in every test. It
     * is filled by the receiver below and read by toApp.
     */
    private final List<Intent> received = new ArrayList<>();

    @Before
    public void listen() {
        // Registered before each test so that nothing sent during a dispatch is missed. The filter
        // admits only ACTION_MESSAGE.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter(JCommonPrivatesApi.ACTION_MESSAGE));
    }

    /** The data of the messages the plug-ins sent to the app's receiver with this code. */
    private List<Bundle> toApp(int what) {
        // An intent without EXTRA_WHAT reads as 0. The returned list keeps the order in which the
        // broadcasts arrived.
        return received.stream().filter(i -> i.getIntExtra(JCommonPrivatesApi.EXTRA_WHAT, 0) == what)
                .map(i -> i.getBundleExtra(JCommonPrivatesApi.EXTRA_DATA)).collect(Collectors.toList());
    }

    @Test
    public void onAXiaomiPhoneTheTokenAndNotificationsReachTheApp() {
        // The manufacturer decides which plug-in registers. Here a 3021 bundle is expected,
        // carrying a PlatformTokenMessage under "message".
        ShadowBuild.setManufacturer("Xiaomi");
        JCommonPrivatesApi.dispatch(app, 3101, new Bundle());
        // The plug-in answers asynchronously, so the test polls instead of asserting at once.
        waitUntil(() -> !toApp(3021).isEmpty());
        PlatformTokenMessage token = toApp(3021).get(0).getParcelable("message");
        // The token must be the same regId that the MiPush client reports, with platform 1.
        assertEquals("PlatformTokenMessage{platform=1, token=" + MiPushClient.getRegId(app) + "}", token.toString());
        // Exactly one token message arrives, so the init did not register twice.
        assertEquals(1, toApp(3021).size());

        // Title and content sit under m_content as n_title and n_content. They come back as the
        // NotificationMessage's title and content.
        String content = "{\"msg_id\":\"m-1\",\"m_content\":{\"n_title\":\"审批提醒\",\"n_content\":\"您有一条待办\"}}";
        // Addressed to the app's own package, the arrived broadcast carries a MiPushMessage
        // wrapping the content. It is expected to reach the app as a 3002 message.
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_MESSAGE_ARRIVED).setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, new MiPushMessage("xm-1", content, 7)));
        waitUntil(() -> !toApp(3002).isEmpty());
        NotificationMessage arrived = toApp(3002).get(0).getParcelable("message");
        assertEquals("审批提醒", arrived.getTitle());
        assertEquals("您有一条待办", arrived.getContent());
    }

    @Test
    public void meizuRegistersOnlyOnAMeizuPhoneDropsMessagesWithoutAnIdAndHandsOnATappedNotification() {
        // Robolectric's default manufacturer is not Meizu. So the Meizu plug-in reports a 3022
        // bundle with platform 3 and code 3004, and sends no token.
        JCommonPrivatesApi.dispatch(app, 3101, new Bundle());
        waitUntil(() -> toApp(3022).stream().anyMatch(b -> b.getByte("platform") == 3 && b.getInt("code") == 3004));
        assertTrue(toApp(3021).isEmpty());

        // This payload's JMessageExtra has no msg_id.
        app.sendBroadcast(new Intent(MzPushMessageReceiver.ACTION_MESSAGE).setPackage(app.getPackageName())
                .putExtra(MzPushMessageReceiver.EXTRA_METHOD, MzPushMessageReceiver.METHOD_ARRIVED)
                .putExtra(MzPushMessageReceiver.EXTRA_PAYLOAD, new MzPushMessage("t-1", "{\"JMessageExtra\":{\"m_content\":{}}}", 3)));
        // Idling the main looper delivers the pending broadcast. Without it, the empty check below
        // would pass without the message ever being handled.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(toApp(3002).isEmpty());

        ShadowBuild.setManufacturer("Meizu");
        // With the manufacturer now Meizu, a second dispatch yields a 3021 token with platform 3
        // and the Meizu push id.
        JCommonPrivatesApi.dispatch(app, 3101, new Bundle());
        waitUntil(() -> !toApp(3021).isEmpty());
        PlatformTokenMessage token = toApp(3021).get(0).getParcelable("message");
        assertEquals("PlatformTokenMessage{platform=3, token=" + PushManager.getPushId(app) + "}", token.toString());

        // a tapped notification reaches the app
        app.sendBroadcast(new Intent(MzPushMessageReceiver.ACTION_MESSAGE).setPackage(app.getPackageName())
                .putExtra(MzPushMessageReceiver.EXTRA_METHOD, MzPushMessageReceiver.METHOD_CLICKED)
                .putExtra(MzPushMessageReceiver.EXTRA_PAYLOAD, new MzPushMessage("t-2", "{\"JMessageExtra\":{\"msg_id\":\"m-2\",\"m_content\":{\"n_title\":\"审批提醒\"}}}", 4)));
        // A clicked message that has a msg_id reaches the app as a 3003 message, carrying n_title
        // as its title.
        waitUntil(() -> !toApp(3003).isEmpty());
        assertEquals("审批提醒", ((NotificationMessage) toApp(3003).get(0).getParcelable("message")).getTitle());
    }
}
