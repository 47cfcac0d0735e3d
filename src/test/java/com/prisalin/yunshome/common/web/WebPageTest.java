/*
 * Opens the app's web screens from a signed-in state and follows what the page and the app
 * exchange. Each test starts a screen, uses next to read the intent the previous activity started,
 * and builds the following screen from that intent with Robolectric. Pages wait for a page token
 * from the server before they load, so the tests poll with waitUntil. JavaScript bridge methods
 * are called directly on the interfaces that the WebView shadow records. Results are checked in
 * loaded URLs, evaluated JavaScript, started intents, files on external storage and records in the
 * server's store.
 */
package com.prisalin.yunshome.common.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.webkit.PermissionRequest;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.huawei.hms.hmsscankit.ScanKitActivity;
import com.prisalin.yunshome.common.R;
import com.prisalin.yunshome.common.arouter.provider.IModuleTodoProvider;
import com.prisalin.yunshome.common.bean.HomeMenuBean;
import com.prisalin.yunshome.common.dialog2.WebViewFragment;
import com.prisalin.yunshome.common.provider.ModuleProviderFactory;
import com.prisalin.yunshome.common.ui.activity.ImageLargeActivivity;
import com.prisalin.yunshome.common.ui.activity.ImageViewpagerActivity;
import com.prisalin.yunshome.common.ui.activity.TbsReaderActivity;
import com.prisalin.yunshome.common.ui.activity.WebViewActivity;
import com.prisalin.yunshome.common.ui.activity.WebViewTencentActivity;
import com.prisalin.yunshome.common.ui.activity.YQBH5Activity;
import com.prisalin.yunshome.common.utils.HomeMenuJumper;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.main.ui.activity.HomeActivity;
import com.prisalin.yunshome.testing.AppTest;
import com.prisalin.yunshome.todo.ui.activity.SignOutsideActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The app's web pages, opened from home menu items as the program opens them. */
public class WebPageTest extends AppTest {

    /**
     * A plain activity that starts the screens under test; its started intents are read by next.
     */
    private final Activity home = Robolectric.setupActivity(Activity.class);

    @Before
    public void signedIn() {
        // Both parts are needed: PrefUtils holds the employee id the pages send, and the session
        // record lets the server issue page tokens for that id.
        PrefUtils.setEmpId("10001");
        JsonObject session = new JsonObject();
        session.addProperty("empId", "10001");
        server.store().insert("sessions", session);
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the next intent the activity started and checks that it targets the given type. It
        // then builds that screen from the same intent, so its extras arrive as they would in the
        // app.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The web page the screen shows once its token has come. */
    private static WebViewFragment shownPage(WebViewTencentActivity page) {
        // The fragment is added only after the token request answers, so polling stops as soon as
        // it appears.
        waitUntil(() -> page.getSupportFragmentManager().findFragmentById(R.id.fl_container) != null);
        return (WebViewFragment) page.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    private static HomeMenuBean menu(int jumpType, String url) {
        HomeMenuBean item = new HomeMenuBean();
        item.setJumpType(jumpType);
        item.setButtonH5url(url);
        return item;
    }

    private String lastPageToken() {
        // Takes the latest token record stored for 10001, which is the one the most recent page
        // load used.
        var tokens = server.store().where("pageTokens", "empId", "10001");
        return tokens.get(tokens.size() - 1).get("token").getAsString();
    }

    /** A menu page gets a token from the server before it loads, and the page's bridges reach the app. */
    @Test
    public void aMenuPageLoadsWithItsTokenAndBridges() {
        // Jump type 23 opens WebViewTencentActivity; the emp=empid part of the URL is replaced
        // with the signed-in id.
        HomeMenuJumper.jumpByType(menu(23, server.url() + "/h5/online?name=notice&emp=empid"), home);
        WebViewTencentActivity page = next(home, WebViewTencentActivity.class);
        WebViewFragment fragment = shownPage(page);
        ShadowWebView web = shadowOf((WebView) fragment.getWebView().getView());
        // The loaded URL keeps its query, has empid replaced by 10001, and ends with &token=
        // followed by the stored token.
        assertEquals(server.url() + "/h5/online?name=notice&emp=10001&token=" + lastPageToken(), web.getLastLoadedUrl());
        assertNotNull(web.getJavascriptInterface("recorder"));

        WebViewFragment.MainJsInterface app = (WebViewFragment.MainJsInterface) web.getJavascriptInterface("YunPlusJavascript");
        // Two images, each given as a fileName and a filePath; the gallery opens at the first and
        // shows 1/2.
        app.loadImages("[{\"fileName\":\"splash.png\",\"filePath\":\"" + server.url() + "/files/splash.png\"},"
                + "{\"fileName\":\"b.png\",\"filePath\":\"" + server.url() + "/files/splash.png\"}]");
        ImageViewpagerActivity gallery = next(page, ImageViewpagerActivity.class);
        assertEquals("1/2", ((TextView) gallery.findViewById(R.id.tv_num)).getText().toString());
        // The storage permission is granted up front, so saving writes the file under its fileName
        // to external storage without a prompt.
        shadowOf(gallery.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        gallery.findViewById(R.id.tv_photo_save).performClick();
        File saved = new File(Environment.getExternalStorageDirectory(), "splash.png");
        // The save runs off the main thread, so the test polls for the file.
        waitUntil(saved::exists);
        assertTrue(saved.length() > 0);
    }

    /** A picture the user saves while denying the storage permission: the app names the permission and saves nothing. */
    @Test
    public void aPictureIsNotSavedWhenStorageIsDenied() {
        WebViewTencentActivity.start(home, server.url() + "/h5/online?name=notice");
        WebViewTencentActivity page = next(home, WebViewTencentActivity.class);
        ShadowWebView web = shadowOf((WebView) shownPage(page).getWebView().getView());
        ((WebViewFragment.MainJsInterface) web.getJavascriptInterface("YunPlusJavascript")).loadImages(
                "[{\"fileName\":\"denied.png\",\"filePath\":\"" + server.url() + "/files/splash.png\"}]");
        ImageViewpagerActivity gallery = next(page, ImageViewpagerActivity.class);
        gallery.findViewById(R.id.tv_photo_save).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(gallery).getLastRequestedPermission();
        // Answers the permission request made by the save with a denial, as the system prompt
        // would.
        gallery.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.getContentView().getText().toString().startsWith("缺少外部存储权限"));
        assertFalse(new File(Environment.getExternalStorageDirectory(), "denied.png").exists());
    }

    /** A menu page of another kind gets its token through the home screen; type 125 opens in the plain web screen. */
    @Test
    public void aMenuPageGetsItsTokenThroughTheHomeScreenAndOpensInThePlainWebScreen() {
        // The login flag is set so that HomeActivity sets up as it does for a signed-in user.
        PrefUtils.setLogin(true);
        HomeActivity main = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeMenuJumper.jumpByType(menu(125, server.url() + "/h5/online?name=notice"), main);
        Intent[] opened = new Intent[1];
        // Type 125 gets its token through the home screen asynchronously. The loop keeps taking
        // started intents, discarding the others, until one targets WebViewActivity.
        waitUntil(() -> (opened[0] = shadowOf(main).getNextStartedActivity()) != null
                && new ComponentName(main, WebViewActivity.class).equals(opened[0].getComponent()));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, opened[0]).setup().get();
        String loaded = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        // The index of &token= plus its 7 characters gives the token that follows; for example,
        // ...notice&token=abc yields abc. The next assertion then checks that nothing else was
        // appended.
        String token = loaded.substring(loaded.indexOf("&token=") + 7);
        assertEquals(server.url() + "/h5/online?name=notice&token=" + token, loaded);
        // The store maps that token back to 10001, so it was issued for the signed-in employee.
        assertEquals("10001", server.store().find("pageTokens", "token", token).get("empId").getAsString());
        page.findViewById(R.id.fl_common_title_back).performClick();
        assertTrue(page.isFinishing());
    }

    /**
     * A file the page downloads is fetched from the server and opened in the document reader, which
     * hands it to a viewer while the X5 reader core is not installed.
     */
    @Test
    public void aDownloadedFileOpensInTheReader() {
        WebViewTencentActivity.start(home, server.url() + "/h5/online?name=notice");
        WebViewTencentActivity page = next(home, WebViewTencentActivity.class);
        WebViewFragment fragment = shownPage(page);
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Simulates the page starting a download. The file name comes from the Content-Disposition
        // header, so the reader shows plan.pdf even though the URL ends in splash.png.
        shadowOf((WebView) fragment.getWebView().getView()).getDownloadListener().onDownloadStart(
                server.url() + "/files/splash.png", "", "attachment; filename=\"plan.pdf\"", "application/pdf", 0);
        // The file is fetched in the background, and the reader starts only after it is written.
        waitUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        TbsReaderActivity reader = next(page, TbsReaderActivity.class);
        assertEquals("plan.pdf", ((TextView) reader.findViewById(R.id.tv_common_title_name)).getText().toString());
        assertTrue(new File(reader.getIntent().getStringExtra(TbsReaderActivity.FILE_PATH)).length() > 0);
        assertEquals(Intent.ACTION_VIEW, shadowOf(reader).getNextStartedActivity().getAction());
        assertTrue(reader.isFinishing());
    }

    /** The page's asset scan opens the scanner; the code read there goes back to the page. */
    @Test
    public void anAssetScanAnswersThePageWithTheCode() {
        WebViewTencentActivity.start(home, server.url() + "/h5/online?name=notice");
        WebViewTencentActivity page = next(home, WebViewTencentActivity.class);
        WebViewFragment fragment = shownPage(page);
        ShadowWebView web = shadowOf((WebView) fragment.getWebView().getView());
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        ((WebViewFragment.MainJsInterface) web.getJavascriptInterface("YunPlusJavascript")).assetScan(false);
        // Polls until the next for-result intent targets ScanKitActivity.
        waitUntil(() -> shadowOf(page).peekNextStartedActivityForResult() != null && ScanKitActivity.class.getName()
                .equals(shadowOf(page).peekNextStartedActivityForResult().intent.getComponent().getClassName()));
        Intent scan = shadowOf(page).getNextStartedActivityForResult().intent;
        // inFrontOfCamera sets the code the scanner reads during its setup; it is reset right
        // after so that other tests do not see it.
        ScanKitActivity.inFrontOfCamera = "ZC-0001";
        ScanKitActivity scanner = Robolectric.buildActivity(ScanKitActivity.class, scan).setup().get();
        ScanKitActivity.inFrontOfCamera = null;
        // Delivers the scanner's result code and intent back to the page, as onActivityResult
        // would.
        shadowOf(page).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // The scanned code is passed to the page's setAssetScanResult function as a quoted string.
        assertEquals("javascript:setAssetScanResult(\"ZC-0001\")", web.getLastEvaluatedJavascript());
    }

    /** The page's navigation offers the installed map app instead of asking to install one. */
    @Test
    public void thePagesNavigationOffersTheInstalledMapApp() {
        WebViewTencentActivity.start(home, server.url() + "/h5/online?name=notice");
        WebViewTencentActivity page = next(home, WebViewTencentActivity.class);
        ShadowWebView web = shadowOf((WebView) shownPage(page).getWebView().getView());
        // Installs a map app package so that the package manager lists it.
        PackageInfo map = new PackageInfo();
        map.packageName = "com.baidu.BaiduMap";
        shadowOf(page.getPackageManager()).installPackage(map);
        ((WebViewFragment.MainJsInterface) web.getJavascriptInterface("YunPlusJavascript")).openMaps("30.2", "120.5", "西湖");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(R.id.rv_option);
        // Only the installed app is offered, as a single option showing its display name.
        assertEquals(1, options.getAdapter().getItemCount());
        assertEquals("百度地图", ((TextView) options.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_option_name)).getText().toString());
    }

    /** The page's site gets the app's token and user when a page of it finishes; a site the user follows a link to gets nothing. */
    @Test
    public void onlyThePagesOwnSiteGetsTheTokenAndUser() {
        WebViewTencentActivity.start(home, server.url() + "/h5/online?name=notice");
        WebViewTencentActivity page = next(home, WebViewTencentActivity.class);
        WebView view = (WebView) shownPage(page).getWebView().getView();
        ShadowWebView web = shadowOf(view);
        // A page that finishes on another host gets no script; the page's own URL gets an initData
        // call.
        web.getWebViewClient().onPageFinished(view, "https://www.example.org/news");
        assertNull(web.getLastEvaluatedJavascript());
        web.getWebViewClient().onPageFinished(view, server.url() + "/h5/online?name=notice");
        assertTrue(web.getLastEvaluatedJavascript().startsWith("javascript:initData("));
    }

    /** The system web page loads with its token and gives the page the camera once the app has the permission. */
    @Test
    public void theSystemWebPageLoadsWithItsTokenAndGrantsTheCamera() {
        YQBH5Activity.start(home, server.url() + "/h5/online?name=notice");
        YQBH5Activity page = next(home, YQBH5Activity.class);
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.webview));
        // The WebView exists at once, but its URL is loaded only after the token arrives, hence
        // the wait.
        waitUntil(() -> web.getLastLoadedUrl() != null);
        assertEquals(server.url() + "/h5/online?name=notice&token=" + lastPageToken(), web.getLastLoadedUrl());

        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        String[][] granted = new String[1][];
        // A minimal request from the server's origin asking for video capture; grant records what
        // was granted, and deny does nothing.
        web.getWebChromeClient().onPermissionRequest(new PermissionRequest() {
            public Uri getOrigin() {
                return Uri.parse(server.url());
            }

            public String[] getResources() {
                return new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE};
            }

            public void grant(String[] resources) {
                granted[0] = resources;
            }

            public void deny() {
            }
        });
        // With CAMERA held by the app, the page is granted exactly the video capture it asked for.
        assertArrayEquals(new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE}, granted[0]);
    }

    /** A sign-in's photo in the day's sign-ins (outdoor sign-in, todo type 25) opens full screen; a tap closes it. */
    @Test
    public void aSignInPhotoOpensLargeAndATapClosesIt() {
        JsonObject record = new JsonObject();
        record.addProperty("userNo", "10002"); // 10001's sign-ins of the day are SignOutsideTest's
        // A sign time of 08:30 today, in the app's date-time pattern, so the record falls within
        // the day's sign-ins.
        record.addProperty("signTime", new SimpleDateFormat("yyyy-MM-dd 08:30:00", Locale.CHINA).format(new Date()));
        JsonArray images = new JsonArray();
        images.add(server.url() + "/files/splash.png");
        record.add("signImage", images);
        server.store().insert("signRecords", record);
        PrefUtils.setEmpId("10002");
        ModuleProviderFactory.getProviderByClass(IModuleTodoProvider.class).openTodoTab(home, 25);
        SignOutsideActivity sign = next(home, SignOutsideActivity.class);
        waitUntil(() -> sign.findViewById(R.id.rv_sign) != null);
        // The detail toggle shows the list; its rows appear only after the records load, hence the
        // waits.
        sign.findViewById(R.id.fl_sign_detail).performClick();
        RecyclerView list = sign.findViewById(R.id.rv_sign);
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        // iv1 is the first photo of the first record; clicking it opens the large-image screen.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv1).performClick();

        ImageLargeActivivity large = next(sign, ImageLargeActivivity.class);
        ImageView image = large.findViewById(R.id.iv_large);
        // Waits for the picture to load before the tap that closes the screen.
        waitUntil(() -> image.getDrawable() != null);
        image.performClick();
        assertTrue(large.isFinishing());
    }

    /** An otherapp: link is handed to the app that handles its path, and the page closes. */
    @Test
    public void anOtherAppLinkIsHandedOn() {
        // The path is URI-encoded so that its own scheme and slashes survive inside the query; the
        // page decodes it and starts an intent with that URI as its data.
        WebViewTencentActivity.start(home, "otherapp://open?path=" + Uri.encode("yunshome://todo"));
        WebViewTencentActivity page = next(home, WebViewTencentActivity.class);
        Intent handedOn = shadowOf(page).getNextStartedActivity();
        assertEquals(Uri.parse("yunshome://todo"), handedOn.getData());
        assertTrue(page.isFinishing());
    }

    /** An otherapp: link without its path closes the page instead of leaving it blank. */
    @Test
    public void anOtherAppLinkWithoutItsPathClosesThePage() {
        WebViewTencentActivity.start(home, "otherapp://open");
        // The page finishes without loading anything.
        assertTrue(next(home, WebViewTencentActivity.class).isFinishing());
    }
}
