/*
 * Exercises H5ActionActivity pages against the stub web server. Each test launches a page from a
 * bare host activity, builds the activity from the intent the host started, and takes the
 * Robolectric shadow of its underlying WebView. The _yjsbridge JsBridge is called directly with a
 * "module.method" name and a JSON argument. Answers given in place are JSON beginning with a code
 * field: 0 for the successful calls here, -1 for each bad call. A call carrying _ycbstub is
 * answered later by evaluated JavaScript addressed to window[stub]. intercept calls the page's web
 * view client as the web view would, and allowedOrigin reads the local server's CORS header for a
 * given Origin.
 */
package com.prisalin.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.TextView;

import com.prisalin.hybrid.utils.UrlBuilder;
import com.prisalin.ydx5webview.jsbridge.JsBridge;
import com.prisalin.yunshome.common.ui.activity.H5ActionActivity;
import com.prisalin.yunshome.todo.ui.activity.AddAttendanceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A hybrid page (H5ActionActivity): the page's bridge calls reach the registered modules and
 * answer back, in place or through the page's callback.
 */
public class HybridPageTest extends WebAppTest {

    @Test
    public void aPageOpensWithItsBridgeReachingTheModules() {
        String url = server.url() + "/h5/online?name=notice";
        // Any activity can launch the page. Its next started intent is the page's launch intent.
        Activity host = Robolectric.setupActivity(Activity.class);
        H5ActionActivity.launchH5Activity(host, url, false, new HashMap<>());
        H5ActionActivity page = Robolectric.buildActivity(H5ActionActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ShadowWebView web = shadowOf((WebView) page.getYdx5Web().getView());
        // The URL is loaded after setup, so the test waits for it.
        waitUntil(() -> url.equals(web.getLastLoadedUrl()));

        JsBridge bridge = (JsBridge) web.getJavascriptInterface("_yjsbridge");
        assertTrue(bridge.call("common.getAppInfo", "{}").contains("\"code\":0"));
        bridge.call("navigator.setNavBarTitle", "{\"data\":{\"title\":\"我的门户\"}}");
        // The title change is posted to the main thread. Idling the looper applies it before the
        // TextView is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("我的门户", ((TextView) page.findViewById(R.id.yd_h5_tv_title)).getText().toString());
        // The status bar style is applied the same way: bgColor is parsed as a colour and set on
        // the window.
        bridge.call("statusBar.setStatusBarStyle", "{\"data\":{\"bgColor\":\"#1E90FF\",\"isDarkFont\":true}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.parseColor("#1E90FF"), page.getWindow().getStatusBarColor());

        // With _ycbstub cb1, the request's response comes back as JavaScript calling
        // window["cb1"], and it must contain the notice page's text.
        bridge.call("http.request", "{\"data\":{\"url\":\"" + server.url() + "/h5/online?name=notice\","
                + "\"method\":\"GET\"},\"_ycbstub\":\"cb1\"}");
        waitUntil(() -> String.valueOf(web.getLastEvaluatedJavascript()).contains("window[\"cb1\"]"));
        assertTrue(web.getLastEvaluatedJavascript().contains("通知公告"));

        // A pageAction is looked up among the routes: portal resolves to the bundle URL
        // portal/index.html, opened in WebActivity.
        bridge.call("navigator.push", "{\"data\":{\"pageAction\":\"portal\"},\"_ycbstub\":\"cb2\"}");
        // push starts the next page for a result, so the intent is taken from
        // getNextStartedActivityForResult.
        Intent next = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals("portal/index.html", next.getStringExtra("ydBundleUrl"));
        assertEquals(WebActivity.class.getName(),
                page.getPackageManager().resolveActivity(next, 0).activityInfo.name);
        // With type native, js names the route that maps to AddAttendanceActivity.
        bridge.call("navigator.push", "{\"data\":{\"type\":\"native\",\"js\":\"/todo/ui/AddAttendanceActivity\"},\"_ycbstub\":\"cb3\"}");
        assertEquals(AddAttendanceActivity.class.getName(),
                shadowOf(page).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void aCallToAnUnknownModuleOrMethodAnswersAnError() {
        Activity host = Robolectric.setupActivity(Activity.class);
        H5ActionActivity.launchH5Activity(host, server.url() + "/h5/online?name=notice", false, new HashMap<>());
        H5ActionActivity page = Robolectric.buildActivity(H5ActionActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        JsBridge bridge = (JsBridge) shadowOf((WebView) page.getYdx5Web().getView()).getJavascriptInterface("_yjsbridge");
        // Each of these returns code -1 instead of throwing: an unknown module, an unknown method
        // of a known module, and an argument that is not JSON.
        assertTrue(bridge.call("nothere.toast", "{\"data\":\"x\"}").startsWith("{\"code\":-1"));
        assertTrue(bridge.call("common.nothere", "{\"data\":\"x\"}").startsWith("{\"code\":-1"));
        assertTrue(bridge.call("common.toast", "not json").startsWith("{\"code\":-1"));

        page.findViewById(R.id.btn_capsule).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aPagePoppedWithoutDataCloses() {
        Activity host = Robolectric.setupActivity(Activity.class);
        H5ActionActivity.launchH5Activity(host, server.url() + "/h5/online?name=notice", false, new HashMap<>());
        H5ActionActivity page = Robolectric.buildActivity(H5ActionActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        JsBridge bridge = (JsBridge) shadowOf((WebView) page.getYdx5Web().getView()).getJavascriptInterface("_yjsbridge");
        // pop without data answers code 0 and finishes the page.
        assertTrue(bridge.call("navigator.pop", "{}").startsWith("{\"code\":0"));
        assertTrue(page.isFinishing());
    }

    /**
     * A page's shared scripts (a resource URL naming them in Base64) and its y-image pictures are
     * answered from the app's caches, fetched from the server on first use.
     */
    @Test
    public void sharedScriptsAndImagesComeThroughTheAppsCaches() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        H5ActionActivity.launchH5Activity(host, server.url() + "/h5/online?name=notice", false, new HashMap<>());
        H5ActionActivity page = Robolectric.buildActivity(H5ActionActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        WebView view = (WebView) page.getYdx5Web().getView();
        // The script's URL is encoded as Base64 without line breaks, then URL-encoded so that "+",
        // "/" and "=" survive the query string.
        String script = server.url() + "/h5/online?name=portal&file=app.js";
        WebResourceResponse js = intercept(view, "http://h5app.example:9988/resource?resource="
                + Uri.encode(Base64.encodeToString(script.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP)));
        // The returned body is the portal's app.js, recognised by its bridge log call.
        assertTrue(new String(js.getData().readAllBytes(), StandardCharsets.UTF_8).contains("_yjsbridge.call('common.log'"));

        // A y-image URL carries the image's own URL after "&". The answer must be typed image/png
        // and must not be empty.
        WebResourceResponse image = intercept(view, server.url() + "/y-image&" + server.url() + "/files/splash.png");
        assertEquals("image/png", image.getMimeType());
        assertTrue(image.getData().readAllBytes().length > 0);
    }

    /** The local server lets the app's own pages read its files across origins, and no page of another site. */
    @Test
    public void theLocalServerSharesItsFilesWithTheAppsOwnPagesOnly() throws Exception {
        // Local URLs exist only once the packages are installed, so the test waits first.
        waitUntilPackagesSettled();
        String[] portal = resolve("portal");
        String page = UrlBuilder.buildLocalUrl(portal[1], portal[2]);
        String own = page.substring(0, page.indexOf("/ydH5"));
        assertEquals(own, allowedOrigin(page, own));
        // A foreign origin gets no Access-Control-Allow-Origin header, so the value is null.
        assertNull(allowedOrigin(page, "http://news.example"));
    }

    private static String allowedOrigin(String url, String origin) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).header("Origin", origin).build()).execute()) {
            // Both origins must get 200: only the CORS header differs, not the access to the file.
            assertEquals(200, response.code());
            return response.header("Access-Control-Allow-Origin");
        }
    }

    /** The page's web view client asked for a request off the main thread, as the web view asks. */
    private static WebResourceResponse intercept(WebView view, String url) throws Exception {
        // A GET for a subresource with no headers and no gesture, built by hand because the shadow
        // web view issues no requests of its own.
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return false;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return new HashMap<>();
            }
        };
        // Run on a common-pool thread, because the web view calls shouldInterceptRequest off the
        // main thread. waitUntil polls until the call completes.
        CompletableFuture<WebResourceResponse> answer = CompletableFuture.supplyAsync(
                () -> shadowOf(view).getWebViewClient().shouldInterceptRequest(view, request));
        waitUntil(answer::isDone);
        // A null answer means the client let the request through. The URL serves as the failure
        // message.
        assertNotNull(url, answer.get());
        return answer.get();
    }
}
