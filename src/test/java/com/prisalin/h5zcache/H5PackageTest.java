package com.prisalin.h5zcache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.google.gson.JsonObject;
import com.prisalin.configuration.ConfigCenter;
import com.prisalin.h5zcache.config.H5ConfigOperate;
import com.prisalin.hybrid.WebAppTest;
import com.prisalin.hybrid.utils.UrlBuilder;
import com.prisalin.yunshome.stubserver.WebEndpoints;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

/**
 * Offline H5 packages: a module version named in h5Config.apps (the config the start pulls) is downloaded
 * from the package server, checked against its MD5, unzipped and served by the app's local server.
 */
public class H5PackageTest extends WebAppTest {

    private static final String ZIPS = "/data/data/com.prisalin.yunshome/files/yd_h5_download/zips/";
    private static final String APPS = "/data/data/com.prisalin.yunshome/files/yd_h5_download/apps/";

    /** The start pulls the online config, which names the server's newest versions (portal 1.1.0 over the preset 1.0.0). */
    @Test
    public void aVersionOnTheServerIsPulledAtTheStartDownloadedCheckedUnzippedServedLocallyAndDeleted() throws Exception {
        waitUntilPackagesSettled();
        waitUntil(() -> "1.1.0".equals(resolve("portal")[2]) && "1.0.0".equals(resolve("notice")[2]));

        assertEquals(APPS + "portal/1.1.0", resolve("portal")[0]);
        try (InputStream in = new URL(UrlBuilder.buildLocalUrl("portal", "1.1.0")).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<p>版本 1.1.0</p>"));
        }

        // A module named in h5Config.deleteModules (handled 5 s later) loses its local copy and is no longer resolved.
        ConfigCenter.getInstance().saveConfig("h5Config", "{\"deleteModules\":[\"notice\"]}", true, null);
        waitUntil(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return !new File(APPS + "notice").exists();
        });
        waitUntil(() -> resolve("notice")[0] == null);
    }

    /** The check at each start (SyteTiaManager.init) deletes the other versions of an installed module. */
    @Test
    public void theStartCheckDeletesAnInstalledModulesOtherVersions() throws Exception {
        waitUntilPackagesSettled();
        File installed = new File(resolve("portal")[0]);
        File old = new File(APPS + "portal/0.9.0");
        old.mkdirs();
        H5ConfigOperate.getInstance(RuntimeEnvironment.getApplication()).checkOutDateApps();
        waitUntil(() -> !old.exists());
        assertTrue(installed.isDirectory());
    }

    @Test
    public void aZipWhoseMd5DiffersIsDroppedAndThePageStaysOnline() throws Exception {
        // a version (past the one the start installed) whose package is not the one its MD5 names
        JsonObject app = WebEndpoints.appEntry(server.store(), server.url(), "survey", "1.0.0");
        app.addProperty("version", "1.0.1");
        app.addProperty("url", app.get("url").getAsString() + "&build=1.0.1");
        app.addProperty("md5", "00000000000000000000000000000000");
        publish(app);
        String url = app.get("url").getAsString();
        waitUntil(() -> {
            DownloadEntity entity = Aria.download(RuntimeEnvironment.getApplication()).getFirstDownloadEntity(url);
            return entity != null && entity.getState() == 1;
        });
        waitUntil(() -> !new File(ZIPS + "survey.1.0.1.zip").exists());

        String[] page = resolve("survey");
        assertTrue(page[0].endsWith("/h5/online?name=survey"));
        assertNull(page[2]);
        assertFalse(config("h5Config").contains("apps/survey/1.0.1"));
    }
}
