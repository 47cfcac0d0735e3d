/*
 * Exercises the settings screens reached from the mine tab against the server store, Robolectric
 * shadows of system services and the inherited MineScreenTest helpers. The fingerprint tests share
 * fingerprintDialog. It sets up the sensor, an enrolled finger and a secure lock screen, opens the
 * dialog, and keeps the shadow and the switch in fields for the calling test. The gesture tests
 * draw cell sequences with the inherited draw helper and compare the resulting string in PrefUtils
 * and in the gestures store. The remaining tests check that a screen shows what the server or the
 * cache holds.
 */
package com.prisalin.yunshome.mine.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prisalin.yunshome.common.arouter.provider.IModuleMineProvider;
import com.prisalin.yunshome.common.provider.ModuleProviderFactory;
import com.prisalin.yunshome.common.utils.CacheUtil;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.login.ui.activity.LockInActivity;
import com.prisalin.yunshome.login.ui.activity.LoginActivity;
import com.prisalin.yunshome.main.ui.activity.HomeActivity;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.ui.activity.AccountAndSafeActivity;
import com.prisalin.yunshome.mine.ui.activity.AppQRCodeActivity;
import com.prisalin.yunshome.mine.ui.activity.ClearCacheActivity;
import com.prisalin.yunshome.mine.ui.activity.HomeLockActivity;
import com.prisalin.yunshome.mine.ui.activity.LockActivity;
import com.prisalin.yunshome.mine.ui.activity.LockSettingActivity;
import com.prisalin.yunshome.mine.ui.activity.PushSettingActivity;
import com.prisalin.yunshome.mine.ui.activity.UpdateLogActivity;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/** Account and security, the gesture lock, push settings, the app's QR code, versions and the cache. */
public class SettingsTest extends MineScreenTest {

    /** Account and security: without a fingerprint sensor the switch is refused and turns back off. */
    @Test
    public void fingerprintNeedsTheSensor() {
        // No fingerprint hardware is set up in this test, so the default shadow reports no sensor.
        mineTab().findViewById(R.id.rl_account_safe).performClick();
        Switch fingerprint = next(home, AccountAndSafeActivity.class).findViewById(R.id.switch_fingerprint);
        // The switch is marked pressed before the click, as a real touch leaves it.
        fingerprint.setPressed(true);
        fingerprint.performClick();
        assertEquals("您的手机不支持指纹功能", ShadowToast.getTextOfLatestToast());
        // After the refusal, both the switch and the stored preference end up off.
        assertFalse(fingerprint.isChecked());
        assertFalse(PrefUtils.isFingerprint());
    }

    /**
     * Shadow of the fingerprint service, set by fingerprintDialog so the calling test can make
     * authentication succeed afterwards.
     */
    private ShadowFingerprintManager fingerprints;
    /**
     * The switch that fingerprintDialog clicked, kept so tests can check its state once the dialog
     * is done.
     */
    private Switch fingerprint;

    /** With a sensor, a finger and a screen lock, the switch of account and security opens the fingerprint dialog, which asks for the finger. */
    private Dialog fingerprintDialog() {
        // Gives the shadow a sensor and one enrolled fingerprint, and makes the keyguard secure,
        // before the switch is touched.
        fingerprints = Shadow.extract(app().getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        shadowOf(app().getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        mineTab().findViewById(R.id.rl_account_safe).performClick();
        fingerprint = next(home, AccountAndSafeActivity.class).findViewById(R.id.switch_fingerprint);
        fingerprint.setPressed(true);
        fingerprint.performClick();
        // Runs pending main-thread work before the latest dialog is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(shownText(dialog, "请验证指纹").isShown());
        return dialog;
    }

    /**
     * findViewsWithText matches TextViews whose text contains the search text, ignoring case. The
     * size check therefore fails if a second view also contains it; otherwise the single match is
     * returned for clicks and visibility checks.
     */
    private static View shownText(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        return found.get(0);
    }

    /** Account and security: the switch turns on once the dialog knows the finger. */
    @Test
    public void fingerprintIsTurnedOnByAFinger() {
        fingerprintDialog();
        // The shadow fires the success callback, and idling the main looper delivers the toast and
        // the switch update.
        fingerprints.authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("指纹密码已开启", ShadowToast.getTextOfLatestToast());
        assertTrue(fingerprint.isChecked());
        assertTrue(PrefUtils.isFingerprint());
    }

    /** Account and security: the dialog's 取消 closes it, and the fingerprint setting stays off. */
    @Test
    public void fingerprintDialogIsCancelled() {
        Dialog dialog = fingerprintDialog();
        // The view that shows the cancel text takes the click itself.
        shownText(dialog, "取消").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(PrefUtils.isFingerprint());
    }

    /**
     * Account and security → gesture password on → the gesture drawn twice is bound on the server and kept;
     * signed out (the app forgets it) and in again by SMS code, the login brings it back.
     */
    @Test
    public void gestureIsSetByDrawingItTwice() {
        signedInAs("10005", "孙七", "13800000005");
        mineTab().findViewById(R.id.rl_account_safe).performClick();
        AccountAndSafeActivity account = next(home, AccountAndSafeActivity.class);
        account.findViewById(R.id.rl_gesture_password).performClick();
        // Setting the switch checked, without a press, is enough to start the drawing screen.
        LockSettingActivity setting = next(account, LockSettingActivity.class);
        ((Switch) setting.findViewById(R.id.s_lock)).setChecked(true);
        LockActivity lock = next(setting, LockActivity.class);
        // Draws cells 0, 1, 2 and 5 in order; the first pass only asks for the gesture again.
        draw(lock.findViewById(R.id.lv_lock), 0, 1, 2, 5);
        assertEquals("请再次输入手势密码", ((TextView) lock.findViewById(R.id.tv_lock_tips)).getText().toString());
        draw(lock.findViewById(R.id.lv_lock), 0, 1, 2, 5);
        waitUntil(lock::isFinishing);
        // The stored gesture is the drawn cell indices written as digits, so 0, 1, 2, 5 becomes
        // 0125, both locally and in the gestures store.
        assertEquals("0125", PrefUtils.getLockString());
        assertEquals("0125", server.store().find("gestures", "empId", "10005").get("gestureCode").getAsString());

        mineTab().findViewById(R.id.rl_sign_out).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_dialog_btn_right).performClick();
        waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        // Sign-out leaves the local gesture empty, so the value seen after the login below must
        // come back from the server.
        assertEquals("", PrefUtils.getLockString());
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The phone-state permission and the privacy flag are both set before the login screen is
        // taken.
        PrefUtils.setShowedPrivacy();
        LoginActivity login = next(home, LoginActivity.class);
        ((ViewGroup) login.findViewById(com.prisalin.yunshome.login.R.id.ll_login_header)).getChildAt(1).performClick();
        type(login, com.prisalin.yunshome.login.R.id.et_phone_login_phone, "13800000005");
        // Counts the codes already sent to this phone, so the code from this tap is the row at
        // that index. For example, with two old codes, sent is 2 and the new code is row 2.
        int sent = server.store().where("smsCodes", "phone", "13800000005").size();
        login.findViewById(com.prisalin.yunshome.login.R.id.tv_phone_login_get_code).performClick();
        waitUntil(() -> server.store().where("smsCodes", "phone", "13800000005").size() > sent);
        type(login, com.prisalin.yunshome.login.R.id.et_phone_login_code,
                server.store().where("smsCodes", "phone", "13800000005").get(sent).get("code").getAsString());
        login.findViewById(com.prisalin.yunshome.login.R.id.tv_login).performClick();
        waitUntil(PrefUtils::isLogin);
        // After the login the lock string is 0125 again, brought back from the server.
        assertEquals("0125", PrefUtils.getLockString());
    }

    /** At start with a gesture set, the welcome screen asks the mine provider for the unlock; the right gesture opens home. */
    @Test
    public void gestureUnlocksAtStart() {
        signedInAs("10002", "李四", "13800000002");
        PrefUtils.setLockString("0125");
        ((IModuleMineProvider) ModuleProviderFactory.getProviderByPath("/mine/provider")).setNotifyEnabled(screen, false);
        HomeLockActivity unlock = next(screen, HomeLockActivity.class);
        draw(unlock.findViewById(R.id.lv_lock), 0, 1, 2, 5);
        // Checked right after drawing, with no wait, so both the finish and the start of home
        // happen within the draw.
        assertTrue(unlock.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(unlock).getNextStartedActivity().getComponent().getClassName());
    }

    /** From lock-in's gesture option the unlock offers the fingerprint, which goes back to lock-in. */
    @Test
    public void fingerprintIconGoesBackToLockIn() {
        signedInAs("10002", "李四", "13800000002");
        PrefUtils.setLockString("0125");
        ((IModuleMineProvider) ModuleProviderFactory.getProviderByPath("/mine/provider")).setNotifyEnabled(screen, true);
        HomeLockActivity unlock = next(screen, HomeLockActivity.class);
        unlock.findViewById(R.id.ll_fingerprint).performClick();
        assertTrue(unlock.isFinishing());
        assertEquals(LockInActivity.class.getName(), shadowOf(unlock).getNextStartedActivity().getComponent().getClassName());
    }

    /** Unlock at start: four misses are counted down, the fifth unbinds the gesture and opens login. */
    @Test
    public void fiveWrongGesturesUnbindAndOpenLogin() {
        signedInAs("10002", "李四", "13800000002");
        PrefUtils.setLockString("0125");
        // Opened directly with false rather than through the provider.
        HomeLockActivity.start(screen, false);
        HomeLockActivity unlock = next(screen, HomeLockActivity.class);
        for (int i = 0; i < 4; i++) {
            // Cells 6, 7, 8 and 5 never match 0125, so four misses leave one of the five tries.
            draw(unlock.findViewById(R.id.lv_lock), 6, 7, 8, 5);
        }
        assertEquals("密码错误，还可以再试1次。", ((TextView) unlock.findViewById(R.id.tv_lock_wrong_time)).getText().toString());
        draw(unlock.findViewById(R.id.lv_lock), 6, 7, 8, 5);
        // The fifth miss writes the employee's gesture record with an empty code; the record is
        // waited for before it is read.
        waitUntil(() -> server.store().find("gestures", "empId", "10002") != null);
        assertEquals("", server.store().find("gestures", "empId", "10002").get("gestureCode").getAsString());
        waitUntil(() -> shadowOf(unlock).peekNextStartedActivity() != null);
        next(unlock, LoginActivity.class);
    }

    /** A push switch turned off by the user is stored on the server and shown again from it. */
    @Test
    public void pushSwitchIsStored() {
        signedInAs("10003", "王五", "13800000003");
        mineTab().findViewById(R.id.rl_push_setting).performClick();
        PushSettingActivity push = next(home, PushSettingActivity.class);
        Switch process = push.findViewById(R.id.s_push_process);
        // The process switch turns on once the server's settings have loaded, and it is turned off
        // only after that.
        waitUntil(process::isChecked);
        process.setPressed(true);
        process.performClick();
        waitUntil(() -> server.store().find("pushSettings", "empId", "10003") != null);
        // Turning it off stores bindingState 0 for this employee. The devops switch stays on,
        // which shows that only the touched switch changed.
        assertEquals("0", server.store().find("pushSettings", "empId", "10003").get("bindingState").getAsString());
        assertTrue(((Switch) push.findViewById(R.id.s_push_devops)).isChecked());
    }

    /** The app's QR code image is loaded from the address the server gives. */
    @Test
    public void qrCodeIsShown() {
        mineTab().findViewById(R.id.rl_qr_code).performClick();
        AppQRCodeActivity qr = next(home, AppQRCodeActivity.class);
        ImageView image = qr.findViewById(R.id.iv_qr_code);
        // Only the arrival of a drawable is checked, not its content.
        waitUntil(() -> image.getDrawable() != null);
    }

    /** The newest version note heads the page, older ones are listed, a newer edition is offered. */
    @Test
    public void versionNotesAndUpdateAreShown() {
        mineTab().findViewById(R.id.rl_app_update).performClick();
        UpdateLogActivity log = next(home, UpdateLogActivity.class);
        TextView current = log.findViewById(R.id.tv_current_version);
        waitUntil(() -> current.getText().length() > 0);
        assertEquals("版本v2.9.7(2026-10-20)", current.getText().toString());
        // The newest note's lines are joined with a newline.
        assertEquals("首页改版\n新增证明开具", ((TextView) log.findViewById(R.id.tv_latest_info)).getText().toString());
        // The list below the heading holds one older note.
        assertEquals(1, ((RecyclerView) log.findViewById(R.id.rv_log)).getAdapter().getItemCount());
        // The update dialog can come after the notes are shown, so it is waited for separately.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
    }

    /** Clearing the cache empties it and disables the button. */
    @Test
    public void cacheIsCleared() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Writes 2048 zero bytes into the cache folder, so the size reads above 0MB before
        // clearing.
        Files.write(new File(app().getCacheDir(), "page.html").toPath(), new byte[2048]);
        View tab = mineTab();
        // The tab's label uses the same size text that CacheUtil gives.
        assertEquals(CacheUtil.getCacheSizeText(app()), ((TextView) tab.findViewById(R.id.tv_clear_cache)).getText().toString());
        assertFalse("0MB".equals(CacheUtil.getCacheSizeText(app())));
        tab.findViewById(R.id.rl_clear_cache).performClick();
        ClearCacheActivity clear = next(home, ClearCacheActivity.class);
        TextView size = clear.findViewById(R.id.tv_cache_size);
        assertFalse("0MB".equals(size.getText().toString()));
        clear.findViewById(R.id.tv_clear).performClick();
        // Waits on the real cache size; the label and the disabled button are checked only after
        // it reaches zero.
        waitUntil(() -> CacheUtil.getCacheSize(app()) == 0L);
        assertEquals("0MB", size.getText().toString());
        assertFalse(clear.findViewById(R.id.tv_clear).isEnabled());
        assertNotNull(size);
    }
}
