package com.prisalin.checkinstall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.prisalin.checkinstall.bean.YdSpaceConfig;
import com.prisalin.checkinstall.ui.InstallDialogActivity;
import com.prisalin.yunshome.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import java.util.concurrent.atomic.AtomicInteger;

/** The companion-app gate: without the companion package the app stops at its install dialog. */
public class InstallGateTest extends AppTest {

    private final AtomicInteger installed = new AtomicInteger();

    private ActivityController<InstallDialogActivity> gate() {
        // the device's id, which every real device has
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60708");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CheckInstallAPI.checkInstallYdSpace(host, new InstallCallback() {
            @Override
            public void onInstalled() {
                installed.incrementAndGet();
            }

            @Override
            public boolean onCancel() {
                return false;
            }
        });
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(InstallDialogActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(InstallDialogActivity.class, next).setup();
    }

    private static View dialogView(Activity activity) {
        return ((DialogFragment) ((InstallDialogActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("install")).getDialog().getWindow().getDecorView();
    }

    @Test
    public void downloadsTheLatestCompanionAndGoesOnOnceItIsInstalled() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        ActivityController<InstallDialogActivity> controller = gate();
        InstallDialogActivity activity = controller.get();
        waitUntil(() -> "1.4.6".equals(YdSpaceConfig.LASTED_VERSION));
        dialogView(activity).findViewById(R.id.tv_ok).performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent installer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals(0, installed.get());

        PackageInfo companion = new PackageInfo();
        companion.packageName = YdSpaceConfig.PACKAGE_NAME;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(companion);
        controller.pause().resume();
        assertEquals(1, installed.get());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancellingEndsTheApp() {
        InstallDialogActivity activity = gate().get();
        dialogView(activity).findViewById(R.id.tv_cancel).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertFalse(installed.get() > 0);
    }
}
