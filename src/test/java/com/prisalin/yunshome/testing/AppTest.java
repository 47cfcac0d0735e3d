package com.prisalin.yunshome.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.WindowManagerGlobal;

import androidx.core.content.FileProvider;

import com.alibaba.android.arouter.launcher.ARouter;

import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.stubserver.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.function.BooleanSupplier;

/**
 * The base of the app's tests: Robolectric creates the Application from the manifest, the
 * stand-in server answers on the loopback port the app is pointed at.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTest {

    protected final StubServer server = StubServer.shared();

    /** The app keeps its loading dialog in a static field: close it with the test's own window. */
    @After
    public void closeLoadingDialog() {
        PermissionDialogHelper.dismissLoading();
    }

    /** FileProvider keeps the folders of the first test that used it; each test has its own data folder. */
    @Before
    public void forgetFileProviderFolders() throws ReflectiveOperationException {
        Field folders = FileProvider.class.getDeclaredField("sCache");
        folders.setAccessible(true);
        ((Map<?, ?>) folders.get(null)).clear();
    }

    /**
     * ARouter keeps the Application of the first test that initialised it (a later init is a no-op)
     * and starts activities on it: each test's Application takes it over, as on a device the one
     * Application holds it.
     */
    @Before
    public void routeFromThisApplication() {
        ARouter.getInstance().destroy();
        ARouter.init(RuntimeEnvironment.getApplication());
    }

    /**
     * The screens of earlier tests are never destroyed and stay subscribed to the default EventBus:
     * each test posts on a bus of its own (the next test's Application makes the new default one).
     */
    @After
    public void forgetEarlierSubscribers() throws ReflectiveOperationException {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /**
     * The windows of a test's screens stay attached after it, and a late network answer then lays
     * one out while the next test's Application is not made yet: take them off the window manager.
     */
    @After
    public void removeWindows() {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            windows.removeView(windows.getRootView(name), true);
        }
    }

    private static final Timer WAITS = new Timer(true);

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        // a screen that asks for a new layout on every frame keeps idle() from returning: past the time
        // the frames wait for the clock, so idle() returns and the wait fails
        TimerTask holdFrames = new TimerTask() {
            @Override
            public void run() {
                ShadowChoreographer.setPaused(true);
            }
        };
        WAITS.schedule(holdFrames, 10_000);
        try {
            while (!condition.getAsBoolean()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out");
                }
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        } finally {
            holdFrames.cancel();
            ShadowChoreographer.setPaused(false); // the next wait's frames run again
        }
    }
}
