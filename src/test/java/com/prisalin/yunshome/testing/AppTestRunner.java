package com.prisalin.yunshome.testing;

import com.prisalin.yunshome.stubserver.StubServer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Security;
import java.util.Comparator;
import java.util.stream.Stream;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Robolectric with the stand-in server: the server is started once per JVM on a free loopback
 * port and the app's one server setting points at it before any Application is created. The
 * server's classes are shared with the tests, so a test reads and seeds the same store.
 */
public class AppTestRunner extends RobolectricTestRunner {

    /**
     * The app writes its files under /data/data/&lt;package&gt; and, where the code leaves out the
     * leading slash, under the working directory's data/data/&lt;package&gt;: both outlive the JVM,
     * so each run starts as a fresh install.
     */
    static {
        for (String files : new String[]{"/data/data/com.prisalin.yunshome", "data/data/com.prisalin.yunshome"}) {
            try (Stream<Path> paths = Files.walk(new File(files).toPath())) {
                paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            } catch (IOException notThere) {
                // nothing installed yet
            }
        }
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        StubServer.shared();
        Security.addProvider(new DeviceKeyStore());
    }

    /**
     * The device has free storage (Robolectric reports none), which the downloader checks: set before the
     * Application is created, as the app may start its H5 downloads before a test's own set-up runs.
     */
    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        ReflectionHelpers.callStaticMethod(sandbox.bootstrappedClass(ShadowStatFs.class), "registerStats",
                ClassParameter.from(String.class, "/"), ClassParameter.from(int.class, 1 << 20),
                ClassParameter.from(int.class, 1 << 19), ClassParameter.from(int.class, 1 << 19));
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.prisalin.yunshome.stubserver")
                .doNotAcquirePackage("com.google.gson")
                .build();
    }
}
