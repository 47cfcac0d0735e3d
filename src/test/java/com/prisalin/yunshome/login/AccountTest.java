/*
 * Runs the login module's account screens under Robolectric. Each test sets the signed-in prefs,
 * calls the login provider or clicks through the login screen from the plain host screen, then
 * builds each started screen with next() and drives its views. SMS codes are read back from the
 * test server's store through codeSentTo. Results are checked in PrefUtils and in the store's
 * rows. solveCaptcha must run right after the click that opens the captcha, because it reads the
 * latest shown dialog.
 */
package com.prisalin.yunshome.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import com.google.gson.JsonParser;
import com.prisalin.yunshome.common.arouter.provider.IModuleMainProvider;
import com.prisalin.yunshome.common.provider.ModuleProviderFactory;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.login.ui.activity.LockInActivity;
import com.prisalin.yunshome.login.ui.activity.LoginActivity;
import com.prisalin.yunshome.login.ui.activity.UpdatePasswordActivity;
import com.prisalin.yunshome.login.ui.activity.UpdatePhoneActivity;
import com.prisalin.yunshome.main.ui.activity.HomeActivity;
import com.prisalin.yunshome.mine.ui.activity.HomeLockActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Lock-in, password and phone changes, as the login provider and the login screen open them. */
public class AccountTest extends LoginScreenTest {

    /**
     * Writes only the prefs that the screens read as a signed-in user; no session or account row
     * is added to the server store.
     */
    private void signedInAs(String empId, String empName, String phone) {
        PrefUtils.setEmpId(empId);
        PrefUtils.setEmpName(empName);
        PrefUtils.setPhone(phone);
        PrefUtils.setLogin(true);
    }

    /** Drags the captcha's slider to where its piece meets the gap, as a user does. */
    private static void solveCaptcha() {
        // Lets 200 ms of posted main-thread work run first, so the dialog opened by the preceding
        // click is the latest one when it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Dialog captcha = ShadowDialog.getLatestDialog();
        SeekBar slider = captcha.findViewById(R.id.sb_slider);
        View piece = captcha.findViewById(R.id.iv_slider_captcha_from);
        View gap = captcha.findViewById(R.id.iv_slider_captcha_to);
        // The listener is called directly, in the order a finger gives: start tracking, changes
        // marked as coming from the user, then stop tracking.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(slider).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(slider);
        int best = 0;
        float bestDistance = Float.MAX_VALUE;
        // Tries every progress from 0 to 100 (101 steps) and keeps the one where the piece's x
        // lies nearest the gap's x. With the strict comparison a tie keeps the earlier step:
        // distances 12, 3, 3 leave best at the second step.
        for (int progress = 0; progress <= 100; progress++) {
            slider.setProgress(progress);
            drag.onProgressChanged(slider, progress, true);
            if (Math.abs(piece.getX() - gap.getX()) < bestDistance) {
                bestDistance = Math.abs(piece.getX() - gap.getX());
                best = progress;
            }
        }
        // After the scan the slider sits at 100, so it is moved back to the best step before
        // release; the release then happens at the matching position.
        slider.setProgress(best);
        drag.onProgressChanged(slider, best, true);
        drag.onStopTrackingTouch(slider);
        // Runs 1.1 s of delayed main-thread work posted after the release before the caller goes
        // on to wait for the code.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** Lock-in from the provider; account login signs out and opens login alone. */
    @Test
    public void lockInOffersAccountLoginThatSignsOut() {
        signedInAs("10001", "张三", "13800000001");
        provider.openLockIn(screen);
        LockInActivity lockIn = next(screen, LockInActivity.class);
        // No lock string is set in this test, so the gesture option stays hidden.
        assertEquals(View.GONE, lockIn.findViewById(R.id.ll_gesture).getVisibility());
        lockIn.findViewById(R.id.ll_account).performClick();
        // peek leaves the intent in place so that next() below can still take it and build the
        // login screen.
        Intent login = shadowOf(lockIn).peekNextStartedActivity();
        // The clear-task flag makes login the only screen of its task.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        next(lockIn, LoginActivity.class);
        assertFalse(PrefUtils.isLogin());
    }

    /** Lock-in from the welcome screen's fingerprint unlock: a recognised finger opens home. */
    @Test
    public void lockInFingerprintOpensHome() {
        signedInAs("10001", "张三", "13800000001");
        // The shadow reports fingerprint hardware and one enrolled fingerprint, which lock-in
        // needs before it offers fingerprint unlock.
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        provider.openLockIn(screen);
        LockInActivity lockIn = next(screen, LockInActivity.class);
        // Idling first lets lock-in start its authentication, so authenticationSucceeds has a
        // pending callback to answer.
        shadowOf(Looper.getMainLooper()).idle();
        fingerprints.authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HomeActivity.class.getName(), shadowOf(lockIn).getNextStartedActivity().getComponent().getClassName());
        assertTrue(lockIn.isFinishing());
    }

    /** Lock-in with a gesture set: the gesture option opens the mine module's gesture lock. */
    @Test
    public void lockInOffersTheGestureThroughTheMineProvider() {
        signedInAs("10001", "张三", "13800000001");
        // Any stored lock string turns the gesture option on; the value is not read here.
        PrefUtils.setLockString("01258");
        provider.openLockIn(screen);
        LockInActivity lockIn = next(screen, LockInActivity.class);
        lockIn.findViewById(R.id.ll_gesture).performClick();
        assertEquals(HomeLockActivity.class.getName(), shadowOf(lockIn).getNextStartedActivity().getComponent().getClassName());
        assertTrue(lockIn.isFinishing());
    }

    /** Forgotten password from login: captcha, SMS code, the complexity rule, then the server stores it. */
    @Test
    public void forgottenPasswordIsChangedWithTheSmsCode() {
        provider.checkLogin(screen);
        LoginActivity login = next(screen, LoginActivity.class);
        login.findViewById(R.id.tv_number_login_forget_pwd).performClick();
        UpdatePasswordActivity update = next(login, UpdatePasswordActivity.class);
        // Entered from login, the screen also asks for the number and the name.
        assertEquals(View.VISIBLE, update.findViewById(R.id.ll_number_and_name).getVisibility());
        type(update, R.id.et_update_pwd_number, "10001");
        type(update, R.id.et_update_pwd_name, "张三");
        type(update, R.id.et_update_pwd_phone, "13800000001");
        type(update, R.id.et_update_pwd_code, codeSentTo("13800000001", () -> {
            update.findViewById(R.id.tv_update_pwd_get_code).performClick();
            solveCaptcha();
        }));
        // Lower case and digits only, so the complexity check refuses it before anything is sent;
        // the expected toast follows.
        type(update, R.id.et_update_pwd_new_pwd, "abcd1234");
        type(update, R.id.et_update_pwd_new_pwd_again, "abcd1234");
        update.findViewById(R.id.tv_update).performClick();
        assertEquals("密码必须同时包含大小写字母及数字", ShadowToast.getTextOfLatestToast());

        // Adding one upper-case letter passes the check, and the request goes to the server.
        type(update, R.id.et_update_pwd_new_pwd, "Abcd1234");
        type(update, R.id.et_update_pwd_new_pwd_again, "Abcd1234");
        update.findViewById(R.id.tv_update).performClick();
        // The screen finishes only after the server's answer, so the test waits on isFinishing
        // rather than asserting at once.
        waitUntil(update::isFinishing);
        assertEquals("Abcd1234", server.store().find("accounts", "empId", "10001").get("password").getAsString());
    }

    /**
     * Change phone from the provider: code to the old phone, confirm, the server and the app keep the new one,
     * also after the next start's employee info.
     */
    @Test
    public void phoneIsChangedWithTheCodeSentToTheOldPhone() {
        // This employee gets rows of its own, so the phone change touches only these rows and not
        // the accounts that other tests use.
        server.store().insert("employees", JsonParser.parseString("{\"empId\":\"19801\",\"empName\":\"孙换\",\"orgId\":\"981\","
                + "\"orgName\":\"换机组\",\"phone\":\"13800019801\",\"empStatus\":\"11\"}").getAsJsonObject());
        server.store().insert("accounts", JsonParser.parseString("{\"empId\":\"19801\",\"phone\":\"13800019801\",\"twoHead\":\"0\"}").getAsJsonObject());
        signedInAs("19801", "孙换", "13800019801");
        // The provider's exitLogin is the call that opens the phone-change screen.
        provider.exitLogin(screen);
        UpdatePhoneActivity update = next(screen, UpdatePhoneActivity.class);
        assertEquals("13800019801", ((EditText) update.findViewById(R.id.et_update_phone)).getText().toString());
        type(update, R.id.et_update_phone_new, "13900019801");
        type(update, R.id.et_update_phone_code,
                codeSentTo("13800019801", () -> update.findViewById(R.id.tv_update_phone_get_code).performClick()));
        update.findViewById(R.id.tv_update_phone).performClick();
        // Saving first shows a confirm dialog; only its confirm button sends the change.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        // The prefs change only after the server answers, so the test waits for the new phone to
        // appear there.
        waitUntil(() -> "13900019801".equals(PrefUtils.getPhone()));
        assertEquals("13900019801", server.store().find("accounts", "empId", "19801").get("phone").getAsString());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ((IModuleMainProvider) ModuleProviderFactory.getProviderByPath("/main/provider")).openHome(screen);
        Robolectric.buildActivity(HomeActivity.class, shadowOf(screen).getNextStartedActivity()).setup();
        waitUntil(() -> PrefUtils.getEmpInfo() != null);
        assertEquals("13900019801", PrefUtils.getPhone());
    }
}
