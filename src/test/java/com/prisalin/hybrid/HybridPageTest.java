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

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import java.util.HashMap;

/**
 * A hybrid page (H5ActionActivity): the page's bridge calls reach the registered modules and
 * answer back, in place or through the page's callback.
 */
public class HybridPageTest extends WebAppTest {

    @Test
    public void aPageOpensWithItsBridgeReachingTheModules() {
        String url = server.url() + "/h5/online?name=notice";
        Activity host = Robolectric.setupActivity(Activity.class);
        H5ActionActivity.launchH5Activity(host, url, false, new HashMap<>());
        H5ActionActivity page = Robolectric.buildActivity(H5ActionActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ShadowWebView web = shadowOf((WebView) page.getYdx5Web().getView());
        waitUntil(() -> url.equals(web.getLastLoadedUrl()));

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
