/*
 * Tests the startup gate that sends WelcomeActivity to InstallDialogActivity while the package
 * named by YdSpaceConfig.PACKAGE_NAME is not installed. gate() stores an Android id and the
 * switch, builds the welcome screen, checks that it started the dialog activity, and builds that
 * activity from the same intent. The welcome activity is kept in a field so a test can later check
 * whether it moved on. Tests wait for the values YdSpaceConfig gets from the stub server, click
 * the dialog fragment's buttons found by dialogView, and check the started intents, toasts and
 * process state. YdSpaceConfig's fields are static and shared across tests, so the test that
 * changes DOWNLOAD_URL restores it.
 */
package com.prisalin.checkinstall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.prisalin.checkinstall.bean.YdSpaceConfig;
import com.prisalin.checkinstall.ui.InstallDialogActivity;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.login.ui.activity.GuideActivity;
import com.prisalin.yunshome.login.ui.activity.WelcomeActivity;
import com.prisalin.yunshome.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The companion-app gate: without the companion package the app stops at its install dialog. */
public class InstallGateTest extends AppTest {

    /**
     * Set by gate(). Its next started activity shows whether the welcome screen went past the
     * gate.
     */
    private WelcomeActivity welcome;

    /** The welcome screen with the server's nextBox switch on (stored by an earlier config pull). */
    private ActivityController<InstallDialogActivity> gate() {
        // the device's id, which every real device has
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60708");
        // Stored before setup(), since the welcome screen reads it as it starts.
        PrefUtils.setYdSpaceSwitch(true);
        welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // getNextStartedActivity consumes the intent. Later checks on welcome therefore see only
        // activities started after the gate.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(InstallDialogActivity.class.getName(), next.getComponent().getClassName());
        // The dialog activity is built from the welcome screen's own intent, so it gets whatever
        // extras that intent carries.
        return Robolectric.buildActivity(InstallDialogActivity.class, next).setup();
    }

    private static View dialogView(Activity activity) {
        // The buttons live in the window of the DialogFragment tagged "install", not in the
        // activity's content view.
        return ((DialogFragment) ((InstallDialogActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("install")).getDialog().getWindow().getDecorView();
    }

    @Test
    public void downloadsTheLatestCompanionAndGoesOnOnceItIsInstalled() {
        // With installs allowed, OK leads straight to the package installer.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        ActivityController<InstallDialogActivity> controller = gate();
        InstallDialogActivity activity = controller.get();
        // The version is fetched in the background. OK is pressed only after the stub server's
        // 1.4.6 is in place.
        waitUntil(() -> "1.4.6".equals(YdSpaceConfig.LASTED_VERSION));
        dialogView(activity).findViewById(R.id.tv_ok).performClick();
        // peek leaves the intent in place for the next line to take.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent installer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // While the install is pending, the welcome screen has not moved on.
        assertNull(shadowOf(welcome).getNextStartedActivity());

        PackageInfo companion = new PackageInfo();
        companion.packageName = YdSpaceConfig.PACKAGE_NAME;
        // Registering a package under the companion's name satisfies the check. Pausing and
        // resuming then makes the dialog finish, and the welcome screen starts GuideActivity.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(companion);
        controller.pause().resume();
        assertTrue(activity.isFinishing());
        assertEquals(GuideActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutTheRightToInstallTheUserIsSentToTheSettings() {
        // Without the right to install, OK shows an AlertDialog. Its positive button opens the
        // settings for unknown app sources.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(false);
        InstallDialogActivity activity = gate().get();
        waitUntil(() -> "1.4.6".equals(YdSpaceConfig.LASTED_VERSION));
        dialogView(activity).findViewById(R.id.tv_ok).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void aPackageTheServerLacksFailsAndCanBeAskedForAgain() {
        // Cleared so that the wait below proves the gate's fetch filled it again.
        YdSpaceConfig.DOWNLOAD_URL = null;
        InstallDialogActivity activity = gate().get();
        waitUntil(() -> YdSpaceConfig.DOWNLOAD_URL != null);
        String link = YdSpaceConfig.DOWNLOAD_URL;
        // the package is gone from the server by the time the user asks for it
        YdSpaceConfig.DOWNLOAD_URL = server.url() + "/package/android/none.apk";
        try {
            View dialog = dialogView(activity);
            dialog.findViewById(R.id.tv_ok).performClick();
            waitUntil(() -> "安装包下载失败".equals(ShadowToast.getTextOfLatestToast()));
            // After the failure toast, OK is visible again, so the user can retry.
            assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_ok).getVisibility());
        } finally {
            YdSpaceConfig.DOWNLOAD_URL = link;
        }
    }

    @Test
    public void cancellingEndsTheApp() {
        // Cancel needs no fetched config. It finishes the dialog and kills the process, and the
        // welcome screen starts nothing.
        InstallDialogActivity activity = gate().get();
        dialogView(activity).findViewById(R.id.tv_cancel).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }
}
