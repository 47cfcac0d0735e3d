/*
 * Tests Weex pages end to end. demoPage waits for the demo bundle in the zcache folder, pushes its
 * route through YdRouterManager from a plain host activity, builds the requested YdWeexActivity
 * and waits for the rendered root layout. Tests then tap rendered children, or call modules on the
 * page's WXSDKInstance with an Answer that holds each reply until await takes it. The scanner
 * tests build a CaptureActivity from the page's started intent and use ScannerTest to grant the
 * camera and show a code. They then feed the result back to the page or read it from the scanner.
 */
package com.prisalin.ydweex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melmeno.weex.adapter.FrescoImageView;
import com.prisalin.func_scan.ScannerTest;
import com.prisalin.func_scan.base.CameraPreview;
import com.prisalin.func_scan.base.CameraWrapper;
import com.prisalin.ydweex.ui.qrsacan.CaptureActivity;
import com.prisalin.ydrouter.YdRouterManager;
import com.prisalin.ydweex.base.YdWeexActivity;
import com.prisalin.yunshome.testing.AppTest;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** Weex pages: a page's bundle is fetched into the cache, rendered, and its taps and calls reach the app's modules. */
public class WeexPagesTest extends AppTest {

    /**
     * Both invoke forms store the data, so a keep-alive reply ends a wait just like a final one.
     * Because await clears the slot, one Answer can serve several calls in sequence.
     */
    static final class Answer implements JSCallback {
        final AtomicReference<Object> value = new AtomicReference<>();

        @Override
        public void invoke(Object data) {
            value.set(data);
        }

        @Override
        public void invokeAndKeepAlive(Object data) {
            value.set(data);
        }

        /**
         * Waits for a non-null reply and takes it, leaving the slot empty for the next call.
         */
        Object await() {
            waitUntil(() -> value.get() != null);
            return value.getAndSet(null);
        }
    }

    /**
     * The demo page, pushed through the router as a page's navigator does once the start has installed
     * its module, rendered at the first try (a failed one waits for 重试).
     */
    static YdWeexActivity demoPage() {
        Activity host = Robolectric.setupActivity(Activity.class);
        // The start fetches the bundle into files/zcache/weex/weex-demo, so the route is pushed
        // only once index.js exists there.
        waitUntil(() -> host.getFilesDir().toPath().resolve("zcache/weex/weex-demo/index.js").toFile().exists());
        YdRouterManager.getInstance().push(host, "weex.action.weex-demo", null, 1);
        // The router starts the page for result, so the intent is taken from that queue.
        Intent push = shadowOf(host).getNextStartedActivityForResult().intent;
        // Checks that the manifest resolves the pushed intent to YdWeexActivity, not just that
        // some intent was started.
        assertEquals(YdWeexActivity.class.getName(), host.getPackageManager().resolveActivity(push, 0).activityInfo.name);
        YdWeexActivity activity = Robolectric.buildActivity(YdWeexActivity.class, push).setup().get();
        // Rendering is taken as done once the content view's first child is a LinearLayout. Until
        // then it is absent or some other view.
        waitUntil(() -> activity.findViewById(android.R.id.content) != null
                && ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof android.widget.LinearLayout);
        return activity;
    }

    @Test
    public void demoPageRendersItsComponentsAndItsTapsCallTheModules() {
        YdWeexActivity activity = demoPage();
        // Children are read by position: 0 is the title text, 1 has a bitmap background, 2 and 3
        // are tappable, 4 is an image. Reordering the demo page breaks these indices.
        ViewGroup page = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Weex 示例页", ((TextView) page.getChildAt(0)).getText().toString());
        assertTrue(page.getChildAt(1).getBackground() instanceof BitmapDrawable);

        // Tapping child 2 shows a toast; tapping child 3 sets the activity's title bar text.
        page.getChildAt(2).performClick();
        assertEquals("你好，Weex", ShadowToast.getTextOfLatestToast());
        page.getChildAt(3).performClick();
        assertEquals("示例", ((TextView) activity.findViewById(R.id.yd_weex_tv_title)).getText().toString());
        FrescoImageView image = (FrescoImageView) page.getChildAt(4);
        // The image must have a placeholder, and its border radius is kept as a view tag reading
        // "8px".
        assertTrue(image.getHierarchy().hasPlaceholderImage());
        assertEquals("8px", image.getTag(com.melmeno.weex.R.id.border_radius));
    }

    @Test
    public void databaseAndGatewayModules() {
        WXSDKInstance page = demoPage().getWxSdkInstance();
        Answer answer = new Answer();
        // Before any table config exists, an insert answers with code -1.
        page.callModule("ydDb", "insert", "{\"tableName\":\"contacts\",\"data\":{\"name\":\"张三\"}}", answer);
        assertEquals(-1, ((Map<?, ?>) answer.await()).get("code"));

        // Declares contacts and depts in pages.db at version 1; each table has an integer id
        // primary key.
        page.callModule("ydDb", "addDBConfig", "[{\"tableName\":\"contacts\",\"properties\":{\"id\":{\"type\":\"integer\",\"primaryKey\":true},"
                + "\"name\":{\"type\":\"text\"},\"deptId\":{\"type\":\"integer\"}}},"
                + "{\"tableName\":\"depts\",\"properties\":{\"id\":{\"type\":\"integer\",\"primaryKey\":true},\"title\":{\"type\":\"text\"}}}]",
                "pages.db", 1, answer);
        page.callModule("ydDb", "insert", "{\"tableName\":\"depts\",\"data\":{\"id\":7,\"title\":\"人事部\"}}", answer);
        assertEquals("true", ((Map<?, ?>) answer.await()).get("data"));
        // Inserts two rows in one call. The second name contains quote and statement text and must
        // be stored as plain data: the depts query below still returns its single row.
        page.callModule("ydDb", "insert", "{\"tableName\":\"contacts\",\"data\":[{\"name\":\"张三\",\"deptId\":7},{\"name\":\"李四'); DROP TABLE depts;--\",\"deptId\":7}]}", answer);
        answer.await();
        // Joins contacts to depts on deptId = id and filters by name, so only the first row
        // returns, with its department title.
        page.callModule("ydDb", "query", "{\"tableName\":\"contacts\",\"columns\":[\"contacts.name\",\"depts.title\"],"
                + "\"ons\":[{\"tableName\":\"depts\",\"on\":{\"contacts.deptId\":\"depts.id\"}}],\"where\":{\"contacts.name\":\"张三\"}}", answer);
        assertEquals("[{\"name\":\"张三\",\"title\":\"人事部\"}]", ((Map<?, ?>) answer.await()).get("data"));
        // A table name carrying extra statement text is refused with code -1.
        page.callModule("ydDb", "query", "{\"tableName\":\"contacts; DROP TABLE depts\"}", answer);
        assertEquals(-1, ((Map<?, ?>) answer.await()).get("code"));
        page.callModule("ydDb", "query", "{\"tableName\":\"depts\"}", answer);
        assertEquals("[{\"id\":7,\"title\":\"人事部\"}]", ((Map<?, ?>) answer.await()).get("data"));

        // ydNet takes a success and a failure callback. Passing the same Answer for both lets
        // either reply end the wait. A known action answers with fastjson data whose versionName
        // is 1.4.6.
        page.callModule("ydNet", "request", "{\"action\":\"appstore.defined.updateInfo\",\"version\":\"V1.0\",\"data\":{\"appKey\":\"YOUR_APP_KEY\"}}", answer, answer);
        assertEquals("1.4.6", ((com.alibaba.fastjson.JSONObject) answer.await()).getJSONObject("data").getString("versionName"));
        // An unknown action comes back with errorCode "404".
        page.callModule("ydNet", "request", "{\"action\":\"no.such.action\",\"version\":\"V1.0\",\"data\":{}}", answer, answer);
        assertEquals("404", ((Map<?, ?>) answer.await()).get("errorCode"));
    }

    /** A page's QR scan opens the scanner screen; the code read there goes back to the page. */
    @Test
    public void qrScanAnswersThePageWithTheCode() throws Exception {
        YdWeexActivity activity = demoPage();
        Answer answer = new Answer();
        // QRCodeScann starts the scanner for result from the page activity, and the intent is read
        // from that queue.
        activity.getWxSdkInstance().callModule("ydPicture", "QRCodeScann", answer);
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        ScannerTest.grantBackCamera();
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
        ScannerTest.showCode(capture, "EMP-10001");
        waitUntil(capture::isFinishing);
        // The scanner's result code and intent are handed back to the page with receiveResult,
        // which produces the module's reply.
        shadowOf(activity).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        assertEquals("EMP-10001", ((Map<?, ?>) answer.await()).get("data"));
    }

    /** A page's request without parameters is answered as a wrong parameter. */
    @Test
    public void aRequestWithoutParametersIsAnsweredAsAWrongParameter() {
        WXSDKInstance page = demoPage().getWxSdkInstance();
        Answer answer = new Answer();
        // An empty parameter string reaches the same Answer through the failure callback with
        // errorCode "-1".
        page.callModule("ydNet", "request", "", answer, answer);
        assertEquals("-1", ((Map<?, ?>) answer.await()).get("errorCode"));
    }

    /** The scanner lets the camera go while the screen is in the background, and reads a code once it is back. */
    @Test
    public void theScannerReleasesTheCameraInTheBackgroundAndScansOnReturn() throws Exception {
        YdWeexActivity activity = demoPage();
        activity.getWxSdkInstance().callModule("ydPicture", "QRCodeScann", new Answer());
        ScannerTest.grantBackCamera();
        ActivityController<CaptureActivity> scanner = Robolectric.buildActivity(CaptureActivity.class,
                shadowOf(activity).getNextStartedActivityForResult().intent).setup();
        // Under R.id.container, the first child's first child is the CameraPreview. Its private
        // cameraWrapper field is read by reflection to reach the Camera.
        ViewGroup view = (ViewGroup) ((ViewGroup) scanner.get().findViewById(R.id.container)).getChildAt(0);
        Field wrapper = CameraPreview.class.getDeclaredField("cameraWrapper");
        wrapper.setAccessible(true);
        Camera camera = ((CameraWrapper) wrapper.get(view.getChildAt(0))).camera;

        // Pausing and stopping must release the camera. Restart and resume must then reopen it, or
        // the scan below could not read a code.
        scanner.pause().stop();
        assertTrue(shadowOf(camera).isReleased());
        scanner.restart().resume();
        ScannerTest.showCode(scanner.get(), "EMP-10001");
        waitUntil(scanner.get()::isFinishing);
        assertEquals("EMP-10001", shadowOf(scanner.get()).getResultIntent().getStringExtra(CaptureActivity.EXTRA_SCAN_RESULT));
    }

    /** After a refusal, the camera the user grants in the app settings starts the scanner on return. */
    @Test
    public void aCameraGrantedInTheSettingsStartsTheScannerOnReturn() throws Exception {
        YdWeexActivity activity = demoPage();
        activity.getWxSdkInstance().callModule("ydPicture", "QRCodeScann", new Answer());
        // The camera is denied before the scanner starts, and the refusal is then delivered
        // directly through onRequestPermissionsResult.
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class,
                shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
        capture.onRequestPermissionsResult(CaptureActivity.REQUEST_CAMERA_CODE,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        // The dialog's positive button must start the app details settings for result.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(capture).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());

        // The grant happens while the user is in settings. Returning with RESULT_CANCELED must
        // still recheck the permission and start scanning.
        ScannerTest.grantBackCamera();
        shadowOf(capture).receiveResult(settings, Activity.RESULT_CANCELED, null);
        ScannerTest.showCode(capture, "EMP-10001");
        waitUntil(capture::isFinishing);
        assertEquals("EMP-10001", shadowOf(capture).getResultIntent().getStringExtra(CaptureActivity.EXTRA_SCAN_RESULT));
    }
}
