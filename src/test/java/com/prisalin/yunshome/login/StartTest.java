/*
 * Starts the app's launch path under Robolectric and follows it screen by screen. It checks that
 * the manifest's application and login provider are in place, that the launcher intent opens the
 * welcome screen, and where the welcome screen leads for a first use, for a stored splash, and for
 * a signed-in user with a gesture lock or fingerprint unlock. Each WelcomeActivity is built fresh
 * after the prefs it reads are set, and the started intent is checked.
 */
package com.prisalin.yunshome.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.prisalin.yunshome.common.CommonApplication;
import com.prisalin.yunshome.common.provider.ModuleProviderFactory;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.login.onekey.core.OneKeyLoginManager;
import com.prisalin.yunshome.login.ui.AppConfigService;
import com.prisalin.yunshome.login.ui.activity.GuideActivity;
import com.prisalin.yunshome.login.ui.activity.LockInActivity;
import com.prisalin.yunshome.login.ui.activity.LoginActivity;
import com.prisalin.yunshome.login.ui.activity.WelcomeActivity;
import com.prisalin.yunshome.main.ui.activity.HomeActivity;
import com.prisalin.yunshome.mine.ui.activity.HomeLockActivity;
import com.prisalin.yunshome.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.io.File;
import java.time.Duration;

/**
 * The welcome screen decides its next screen at creation from PrefUtils, so every case sets the
 * prefs before building it.
 */
public class StartTest extends AppTest {

    /** The app starts from its manifest; a first use goes from the welcome screen to the 4-page guide, then to login. */
    @Test
    public void firstStartGoesFromWelcomeThroughTheGuideToLogin() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof CommonApplication);
        assertEquals("pro", OneKeyLoginManager.getInstance().getEnv());
        assertNotNull(ModuleProviderFactory.getProviderByPath("/login/provider"));
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());

        // On first use the welcome screen finishes at once and clears the first-use flag before
        // opening the guide.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        assertTrue(welcome.isFinishing());
        assertFalse(PrefUtils.isFirstUse());
        Intent guideIntent = shadowOf(welcome).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
        ViewPager pages = guide.findViewById(R.id.vp_guide);
        assertEquals(4, pages.getAdapter().getCount());
        assertEquals("移动办公", ((TextView) guide.findViewById(R.id.tv_guide_title)).getText().toString());
        // Index 3 is the last of the four pages; there the title changes and skip is hidden.
        pages.setCurrentItem(3);
        assertEquals("正式启航", ((TextView) guide.findViewById(R.id.tv_guide_title)).getText().toString());
        assertEquals(View.GONE, guide.findViewById(R.id.tv_guide_skip).getVisibility());
        guide.findViewById(R.id.tv_guide_enter).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The welcome screen's config service stores the splash settings, its image and the nextBox
     * switch; on the next start the splash shows for its time, or until skip, then login follows.
     */
    @Test
    public void configServiceStoresTheSplashWhichTheNextStartShowsForItsTime() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Set to true before the service runs, so the wait below proves the service turned it off.
        PrefUtils.setYdSpaceSwitch(true);
        Intent task = shadowOf(welcome).getNextStartedService();
        assertEquals(AppConfigService.class.getName(), task.getComponent().getClassName());

        // startCommand is called with flags 0 and start id 1, as the system would start the
        // service.
        Robolectric.buildService(AppConfigService.class, task).create().startCommand(0, 1);
        waitUntil(() -> PrefUtils.getSplashShowTime() == 3L && !PrefUtils.isYdSpaceSwitch());
        assertTrue(PrefUtils.getSplashNeedOpen());
        assertEquals(server.url() + "/h5/splash.html", PrefUtils.getSplashH5Url());
        waitUntil(() -> new File(PrefUtils.getSplashPath()).exists());

        WelcomeActivity next = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(View.VISIBLE, next.findViewById(R.id.txt_skip).getVisibility());
        // 2900 ms is short of the 3 s show time, so the screen is still open; the next 200 ms
        // (3100 ms in all) passes it, and login follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(next.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(next.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());

        WelcomeActivity skipped = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Skip ends the splash at once, without waiting out its time.
        skipped.findViewById(R.id.txt_skip).performClick();
        assertTrue(skipped.isFinishing());
    }

    /** A signed-in user goes from the welcome screen to home, to the gesture lock once one is set, or to lock-in with fingerprint unlock. */
    @Test
    public void aSignedInUserGoesHomeOrToLockIn() {
        PrefUtils.setFirstUse(false);
        PrefUtils.setLogin(true);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(HomeActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        // The lock string stays set for the rest of the test.
        PrefUtils.setLockString("01258");
        WelcomeActivity gesture = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(HomeLockActivity.class.getName(), shadowOf(gesture).getNextStartedActivity().getComponent().getClassName());

        Application app = RuntimeEnvironment.getApplication();
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        PrefUtils.setFingerprint(true);
        // The gesture lock is still set here, so fingerprint unlock (hardware, one enrolled
        // finger, secure keyguard, pref on) takes precedence and opens lock-in.
        WelcomeActivity locked = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(LockInActivity.class.getName(), shadowOf(locked).getNextStartedActivity().getComponent().getClassName());
    }
}
