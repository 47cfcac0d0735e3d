/*
 * Exercises each way LoginActivity signs a user in: password and SMS checks, SMS login with one or
 * several accounts, one-key login through the carrier gateway and its failure logs, magic-box
 * authorisation, and the provider's ended-session and account-switch entries. Tests reach the
 * screen through the provider via openLogin or openPhoneLogin. They feed it codes or tokens from
 * the test server's store, then confirm with assertSignedIn that the stored token belongs to a
 * server session for the expected employee. Tests that change shared store rows put them back in a
 * finally block.
 */
package com.prisalin.yunshome.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.prisalin.ydtbox.ydtb.util.YdTbUtils;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.login.ui.activity.LoginActivity;
import com.prisalin.yunshome.login.ui.activity.SelectAccountActivity;
import com.prisalin.yunshome.main.ui.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Every check opens a fresh login screen, so text typed for one case never carries into the next.
 */
public class LoginTest extends LoginScreenTest {

    /**
     * Each call starts and builds a new LoginActivity from the shared host screen.
     */
    private LoginActivity openLogin() {
        provider.checkLogin(screen);
        return next(screen, LoginActivity.class);
    }

    /**
     * The login flag is set only after the server answers, so it is awaited first. The saved token
     * must then map to a store session of the same employee, which proves the server issued it.
     */
    private void assertSignedIn(String empId) {
        waitUntil(PrefUtils::isLogin);
        assertEquals(empId, PrefUtils.getEmpId());
        JsonObject session = server.store().find("sessions", "token", PrefUtils.getToken());
        assertEquals(empId, session.get("empId").getAsString());
    }

    /**
     * The header's second child (index 1) is the SMS tab; the first is the default password tab.
     */
    private LoginActivity openPhoneLogin() {
        LoginActivity login = openLogin();
        ((ViewGroup) login.findViewById(R.id.ll_login_header)).getChildAt(1).performClick();
        return login;
    }

    /**
     * Password login (the default tab) checks the number and the password. It sends nothing further
     * here: the RSA public key in RsaEncryptor is not a valid key, so encrypting the password throws.
     */
    @Test
    public void passwordLoginChecksTheNumberAndThePassword() {
        LoginActivity login = openLogin();
        // With nothing typed, the number is checked first and a toast shows at once.
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("请输入工号", ShadowToast.getTextOfLatestToast());
        LoginActivity noPassword = openLogin();
        type(noPassword, R.id.et_number_login_number, "10002");
        noPassword.findViewById(R.id.tv_login).performClick();
        // A number alone moves the complaint on to the missing password.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void smsLoginChecksThePhoneAndTheCode() {
        openPhoneLogin().findViewById(R.id.tv_login).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        LoginActivity noCode = openPhoneLogin();
        type(noCode, R.id.et_phone_login_phone, "13800000001");
        noCode.findViewById(R.id.tv_login).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        LoginActivity wrongCode = openPhoneLogin();
        type(wrongCode, R.id.et_phone_login_phone, "13800000001");
        // A code that was never sent; unlike the empty-field toasts above, this one comes only
        // after the server answers, hence the wait.
        type(wrongCode, R.id.et_phone_login_code, "00000a");
        wrongCode.findViewById(R.id.tv_login).performClick();
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(PrefUtils.isLogin());
    }

    /** Asks for a code for the phone and logs in with it. */
    private LoginActivity smsLogin(String phone) {
        LoginActivity login = openPhoneLogin();
        type(login, R.id.et_phone_login_phone, phone);
        type(login, R.id.et_phone_login_code,
                codeSentTo(phone, () -> login.findViewById(R.id.tv_phone_login_get_code).performClick()));
        login.findViewById(R.id.tv_login).performClick();
        return login;
    }

    @Test
    public void smsLoginWithTheCodeSentToThePhone() {
        LoginActivity login = smsLogin("13800000001");
        assertSignedIn("10001");
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPhoneWithSeveralAccountsLetsTheUserChoose() {
        LoginActivity login = smsLogin("13800000003");
        // The choice screen opens only after the server answers, and nobody is signed in until an
        // account is picked.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertFalse(PrefUtils.isLogin());

        SelectAccountActivity choose = next(login, SelectAccountActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView accounts = choose.findViewById(R.id.rv_account_list);
        assertEquals(2, accounts.getAdapter().getItemCount());
        // The second row (position 1) holds employee 10004; clicking it finishes the sign-in
        // without another code.
        accounts.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertSignedIn("10004");
    }

    /** One-key login: the gateway's token and the number-auth token of this device's number. */
    @Test
    public void oneKeyLoginSignsInTheAccountOfThisDevicesNumber() {
        // With this permission and a line-1 number, the app can read the device's own number for
        // the gateway.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_NUMBERS);
        shadowOf(app.getSystemService(TelephonyManager.class)).setLine1Number("13800000001");
        LoginActivity login = openLogin();
        login.findViewById(R.id.ll_oneKey_login).performClick();
        assertSignedIn("10001");
        JsonObject gatewayToken = server.store().table("yuyaoTokens").get(0);
        // The gateway token the login used is marked used in the store.
        assertEquals(true, gatewayToken.get("used").getAsBoolean());
    }

    /** The gateway refuses a request signed with another secret: the app says why and logs the failure with it. */
    @Test
    public void oneKeyLoginRefusedByTheGatewayIsReported() {
        JsonObject oneKeyApp = server.store().table("oneKeyApps").get(0);
        String secret = oneKeyApp.get("accessSecret").getAsString();
        // Signing with a secret that differs from the gateway's makes it refuse the request;
        // finally restores the shared row.
        oneKeyApp.addProperty("accessSecret", "another secret");
        try {
            // Counting rows first makes the new log row sit at index logs, whatever earlier tests
            // left.
            int logs = server.store().table("oneClickLogs").size();
            openLogin().findViewById(R.id.ll_oneKey_login).performClick();
            waitUntil(() -> server.store().table("oneClickLogs").size() > logs);
            assertEquals("-1", server.store().table("oneClickLogs").get(logs).get("errorCode").getAsString());
            // String.valueOf turns a missing toast into "null", so the wait keeps polling instead
            // of throwing.
            waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("昱耀：签名校验失败"));
            assertFalse(PrefUtils.isLogin());
        } finally {
            oneKeyApp.addProperty("accessSecret", secret);
        }
    }

    /** The gateway issues a token without its type: the app logs the failed fetch. */
    @Test
    public void oneKeyTokenWithoutItsTypeIsReported() {
        JsonObject oneKeyApp = server.store().table("oneKeyApps").get(0);
        String type = oneKeyApp.get("tpType").getAsString();
        // An empty type makes the issued token lack its type; the failure is logged with the same
        // error code.
        oneKeyApp.addProperty("tpType", "");
        try {
            int logs = server.store().table("oneClickLogs").size();
            openLogin().findViewById(R.id.ll_oneKey_login).performClick();
            waitUntil(() -> server.store().table("oneClickLogs").size() > logs);
            assertEquals("-1", server.store().table("oneClickLogs").get(logs).get("errorCode").getAsString());
            assertFalse(PrefUtils.isLogin());
        } finally {
            oneKeyApp.addProperty("tpType", type);
        }
    }

    /** Magic-box login: the box app authorises, and the token in the user it hands back signs in. */
    @Test
    public void magicBoxAuthorisationSignsInWithItsToken() throws Exception {
        PackageInfo box = new PackageInfo();
        // A package of this name makes the app treat the box as installed and offer its login.
        box.packageName = "com.prisalin.ydbox";
        shadowOf(app.getPackageManager()).installPackage(box);
        LoginActivity login = openLogin();
        login.findViewById(R.id.ll_magic_login).performClick();
        Intent authorise = shadowOf(login).getNextStartedActivity();
        // The test builds the reply the box would return: the JSON user encrypted with DES in ECB
        // mode with PKCS5 padding.
        Cipher des = Cipher.getInstance("DES/ECB/PKCS5Padding");
        des.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec("DES_KEY_PLACEHOLDER".getBytes(StandardCharsets.UTF_8))));
        StringBuilder user = new StringBuilder();
        for (byte b : des.doFinal("{\"authToken\":\"mh-token-10001\"}".getBytes(StandardCharsets.UTF_8))) {
            // Each byte becomes two lower-case hex digits; byte -1 gives "ff".
            user.append(String.format("%02x", b));
        }
        // The result code and the data extra are what the login screen reads from the box's reply.
        shadowOf(login).receiveResult(authorise, YdTbUtils.AUTH_LOGIN_RESULT_CODE, new Intent().putExtra("data", user.toString()));
        assertSignedIn("10001");
    }

    /** An ended session (home calls the provider on token_invalid): login alone, signed out, the number filled in. */
    @Test
    public void anEndedSessionReopensLoginWithTheNumber() {
        PrefUtils.setEmpId("10002");
        PrefUtils.setLogin(true);
        // openSetPassword opens login on its own, clears the login flag and fills the number field
        // from the stored employee id.
        provider.openSetPassword(screen);
        LoginActivity login = next(screen, LoginActivity.class);
        assertFalse(PrefUtils.isLogin());
        assertEquals("10002", ((EditText) login.findViewById(R.id.et_number_login_number)).getText().toString());
    }

    /** The provider's account switch: the signed-in phone's accounts, chosen without a code. */
    @Test
    public void accountSwitchListsTheAccountsOfTheSignedInPhone() {
        JsonObject session = new JsonObject();
        session.addProperty("empId", "10003");
        server.store().insert("sessions", session);
        PrefUtils.setPhone("13800000003");
        // startLogin takes a FragmentActivity as its host, so a bare one is built here.
        FragmentActivity mine = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        provider.startLogin(mine);
        waitUntil(() -> shadowOf(mine).peekNextStartedActivity() != null);
        SelectAccountActivity choose = next(mine, SelectAccountActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView accounts = choose.findViewById(R.id.rv_account_list);
        // The first row is employee 10003, who is signed in without any SMS code.
        accounts.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertSignedIn("10003");
    }
}
