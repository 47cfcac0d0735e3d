package com.prisalin.hybrid;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.arialyy.aria.core.Aria;
import com.google.gson.JsonObject;
import com.prisalin.configuration.ConfigCenter;
import com.prisalin.h5zcache.config.H5ConfigOperate;
import com.prisalin.yunshome.testing.AppTest;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The web jobs' tests, with the config centre read back as the app holds it.
 */
public abstract class WebAppTest extends AppTest {

    /**
     * The downloader (Aria) keeps the tasks of earlier tests' starts for the JVM (the H5 modules each
     * start's online config names, failed, stopped or done): a web test's start begins with none.
     */
    @Before
    public void forgetEarlierDownloads() throws InterruptedException {
        Aria.init(RuntimeEnvironment.getApplication());
        Aria.download(this).removeAllTask(false);
        long end = System.currentTimeMillis() + 10_000;
        while (Aria.download(this).getTaskList() != null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
    }

    /**
     * Waits until the H5 packages that the app sets up at its start are unzipped and their config
     * has stopped changing.
     */
    protected static void waitUntilPackagesSettled() throws InterruptedException {
        String last = "";
        long end = System.currentTimeMillis() + 30_000;
        long since = System.currentTimeMillis();
        while (!last.contains("\"state\":\"2\"") || System.currentTimeMillis() - since < 3000) {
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

    /** The module's page as the app resolves it: {url or local folder, module, version}. */
    protected static String[] resolve(String module) {
        String[][] result = new String[1][];
        H5ConfigOperate.getInstance(RuntimeEnvironment.getApplication())
                .getH5LocalUrl(null, module, "index.html", (url, name, version) -> result[0] = new String[]{url, name, version});
        waitUntil(() -> result[0] != null);
        return result[0];
    }

    protected static void publish(JsonObject app) throws InterruptedException {
        waitUntilPackagesSettled();
        ConfigCenter.getInstance().saveConfig("h5Config", "{\"apps\":[" + app + "]}", true, null);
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
