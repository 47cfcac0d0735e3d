package com.prisalin.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.prisalin.ydx5webview.jsbridge.JsBridge;
import com.prisalin.yunshome.common.ui.activity.H5ActionActivity;
import com.prisalin.yunshome.stubserver.WebEndpoints;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * A hybrid page opened by its router action: the module is served by the app's local server,
 * and the page's bridge calls reach the registered modules and answer back.
 */
public class HybridPageTest extends WebAppTest {

    @Test
    public void actionOpensTheLocalModulePageWhoseBridgeReachesTheModules() throws Exception {
        publish(WebEndpoints.appEntry(server.store(), server.url(), "portal", "1.1.0"));
        waitUntil(() -> "1.1.0".equals(resolve("portal")[2]));
        Activity host = Robolectric.setupActivity(Activity.class);
        H5ActionActivity.launchH5Activity(host, "portal", true, new HashMap<>());
        H5ActionActivity page = Robolectric.buildActivity(H5ActionActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ShadowWebView web = shadowOf((WebView) page.getYdx5Web().getView());
        waitUntil(() -> String.valueOf(web.getLastLoadedUrl()).contains("/ydH5/portal/1.1.0/"));
        try (InputStream in = new URL(web.getLastLoadedUrl()).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>员工门户</h1>"));
        }

        JsBridge bridge = (JsBridge) web.getJavascriptInterface("_yjsbridge");
        assertTrue(bridge.call("common.getAppInfo", "{}").contains("\"code\":0"));
        bridge.call("navigator.setNavBarTitle", "{\"data\":{\"title\":\"我的门户\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("我的门户", ((TextView) page.findViewById(R.id.yd_h5_tv_title)).getText().toString());

        bridge.call("http.request", "{\"data\":{\"url\":\"" + server.url() + "/h5/online?name=notice\","
                + "\"method\":\"GET\"},\"_ycbstub\":\"cb1\"}");
        waitUntil(() -> String.valueOf(web.getLastEvaluatedJavascript()).contains("window[\"cb1\"]"));
        assertTrue(web.getLastEvaluatedJavascript().contains("通知公告"));

        bridge.call("navigator.push", "{\"data\":{\"pageAction\":\"portal\"},\"_ycbstub\":\"cb2\"}");
        Intent next = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals("portal/index.html", next.getStringExtra("ydBundleUrl"));
        assertEquals(WebActivity.class.getName(),
                page.getPackageManager().resolveActivity(next, 0).activityInfo.name);
    }

    @Test
    public void aCallToAnUnknownModuleOrMethodAnswersAnError() {
        Activity host = Robolectric.setupActivity(Activity.class);
        H5ActionActivity.launchH5Activity(host, server.url() + "/h5/online?name=notice", false, new HashMap<>());
        H5ActionActivity page = Robolectric.buildActivity(H5ActionActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        JsBridge bridge = (JsBridge) shadowOf((WebView) page.getYdx5Web().getView()).getJavascriptInterface("_yjsbridge");
        assertTrue(bridge.call("nothere.toast", "{\"data\":\"x\"}").startsWith("{\"code\":-1"));
        assertTrue(bridge.call("common.nothere", "{\"data\":\"x\"}").startsWith("{\"code\":-1"));
        assertTrue(bridge.call("common.toast", "not json").startsWith("{\"code\":-1"));
    }
}
