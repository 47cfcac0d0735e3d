package com.prisalin.hybrid;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.prisalin.configuration.ConfigCenter;
import com.prisalin.yunshome.testing.AppTest;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The web jobs' tests. The app keeps its H5 packages and config files under
 * /data/data/<package>/files (and ./data/data/... for its relative paths): a test run starts
 * without the files of an earlier run.
 */
public abstract class WebAppTest extends AppTest {

    private static boolean cleaned;

    @ClassRule
    public static final ExternalResource CLEAN_FILES = new ExternalResource() {
        @Override
        protected void before() {
            if (!cleaned) {
                cleaned = true;
                delete(new File("/data/data/com.prisalin.yunshome/files"));
                delete(new File("data/data/com.prisalin.yunshome/files"));
            }
        }
    };

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /** The device has free storage (Robolectric reports none), which the downloader checks. */
    @Before
    public void deviceHasFreeStorage() {
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 19, 1 << 19);
    }

    /**
     * Waits until the H5 packages that the app sets up at its start are unzipped and their config
     * has stopped changing.
     */
    protected static void waitUntilPackagesSettled() throws InterruptedException {
        String last = "";
        long end = System.currentTimeMillis() + 30_000;
        long since = System.currentTimeMillis();
        while (!last.contains("\"state\":\"2\"") || System.currentTimeMillis() - since < 1500) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("H5 packages not settled: " + last);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            String now = config("h5Config");
            if (!now.equals(last)) {
                last = now;
                since = System.currentTimeMillis();
            }
        }
    }

    /** The whole config of a module (e.g. "h5Config") as the config centre holds it. */
    protected static String config(String mainKey) {
        AtomicReference<String> config = new AtomicReference<>();
        ConfigCenter.getInstance().fetchConfig(mainKey, new ConfigCenter.ConfigCallback() {
            @Override
            public void onSuccess(String mConfig) {
                config.set(mConfig);
            }

            @Override
            public void onFail(String failMsg) {
                throw new AssertionError(failMsg);
            }
        });
        return config.get();
    }
}
