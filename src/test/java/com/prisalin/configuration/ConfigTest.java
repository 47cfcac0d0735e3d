package com.prisalin.configuration;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.prisalin.configuration.storage.SpStorage;
import com.prisalin.hybrid.WebAppTest;
import com.prisalin.ydrouter.YdRouterManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The config centre: the bundled config (assets/wt_remote_config.json) is stored at the start and
 * stored again only when the app's version changed; each change reaches the method registered for it.
 */
public class ConfigTest extends WebAppTest {

    @Test
    public void theBundledConfigReturnsOnlyWithANewAppVersion() throws Exception {
        waitUntilPackagesSettled();
        YdRouterManager router = YdRouterManager.getInstance();
        assertNotNull(router.getActionContent("portal"));

        ConfigCenter.getInstance().saveConfig("router", "{\"pages\":{\"survey\":{\"type\":\"h5\",\"js\":\"survey/index.html\"}}}", true, null);
        waitUntil(() -> router.getActionContent("survey") != null);
        assertNull(router.getActionContent("portal"));

        YdConfigManage.getInstance().setDefaultConfig();
        // the config is written in order on one thread: once the probe is stored, the call above is done
        String done = String.valueOf(System.nanoTime());
        ConfigCenter.getInstance().saveConfig("probe", "{\"done\":\"" + done + "\"}", false, null);
        waitUntil(() -> config("probe").contains(done));
        assertNull(router.getActionContent("portal"));

        SpStorage.put(RuntimeEnvironment.getApplication(), "versionCode", "0");
        YdConfigManage.getInstance().setDefaultConfig();
        waitUntil(() -> router.getActionContent("portal") != null);
        assertNull(router.getActionContent("survey"));
    }
}
