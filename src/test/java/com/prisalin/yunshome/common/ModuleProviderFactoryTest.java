package com.prisalin.yunshome.common;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.alibaba.android.arouter.facade.service.AutowiredService;
import com.prisalin.yunshome.common.provider.ModuleProviderFactory;
import com.prisalin.yunshome.testing.AppTest;

import org.junit.Test;

/**
 * Providers are found through the route tables ARouter reads at the app's start (the route of
 * arouter-api's own service until the modules' @Route providers are in the build).
 */
public class ModuleProviderFactoryTest extends AppTest {

    @Test
    public void providersAreFoundByPathAndByClass() {
        assertNotNull(ModuleProviderFactory.getProviderByPath("/arouter/service/autowired"));
        assertNotNull(ModuleProviderFactory.getProviderByClass(AutowiredService.class));
        assertNull(ModuleProviderFactory.getProviderByPath(""));
    }
}
