package com.prisalin.yunshome.testing;

import com.prisalin.yunshome.stubserver.StubServer;

import java.security.Security;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric with the stand-in server: the server is started once per JVM on a free loopback
 * port and the app's one server setting points at it before any Application is created. The
 * server's classes are shared with the tests, so a test reads and seeds the same store.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        StubServer.shared();
        Security.addProvider(new DeviceKeyStore());
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.prisalin.yunshome.stubserver")
                .doNotAcquirePackage("com.google.gson")
                .build();
    }
}
