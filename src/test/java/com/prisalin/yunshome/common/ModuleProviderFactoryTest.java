/*
 * Looks up the login module's provider through ModuleProviderFactory, once by route path and once
 * by interface class, and expects the login implementation both times.
 */
package com.prisalin.yunshome.common;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.prisalin.yunshome.common.arouter.provider.IModuleLoginProvider;
import com.prisalin.yunshome.common.provider.ModuleProviderFactory;
import com.prisalin.yunshome.login.provider.ModuleLoginProviderImpl;
import com.prisalin.yunshome.testing.AppTest;

import org.junit.Test;

/** Providers are found through the route tables ARouter reads at the app's start. */
public class ModuleProviderFactoryTest extends AppTest {

    @Test
    public void providersAreFoundByPathAndByClass() {
        assertTrue(ModuleProviderFactory.getProviderByPath("/login/provider") instanceof ModuleLoginProviderImpl);
        assertTrue(ModuleProviderFactory.getProviderByClass(IModuleLoginProvider.class) instanceof ModuleLoginProviderImpl);
        // An empty path matches no route, so the factory returns null instead of throwing.
        assertNull(ModuleProviderFactory.getProviderByPath(""));
    }
}
