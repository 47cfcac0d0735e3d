/*
 * Seeds a PC login record in the test server's "qrLogins" store and opens SureQrCodeLogin with its
 * token, as a scan result would. The test then checks that confirming changes that same record and
 * that an unknown token leaves the page open.
 */
package com.prisalin.yunshome.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.main.ui.activity.SureQrCodeLogin;
import com.prisalin.yunshome.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Confirming the PC's QR-code login: the answer and the employee reach the server's login token. */
public class QrLoginTest extends AppTest {

    /**
     * Sets employee 10001 before anything else, then captures the intent SureQrCodeLogin.start
     * fires from a plain Activity and builds the page from it.
     */
    private SureQrCodeLogin open(String token) {
        PrefUtils.setEmpId("10001");
        // opened from the scan result, by an Activity
        Activity scanner = Robolectric.buildActivity(Activity.class).setup().get();
        SureQrCodeLogin.start(scanner, token);
        Intent started = shadowOf(scanner).getNextStartedActivity();
        return Robolectric.buildActivity(SureQrCodeLogin.class, started).setup().get();
    }

    @Test
    public void confirmBindsTheEmployeeToTheToken() {
        JsonObject pcLogin = new JsonObject();
        pcLogin.addProperty("token", "pc-7f3a");
        pcLogin.addProperty("qrState", "0");
        // The assertions read this pcLogin object itself, so they see the server's change only if
        // the store keeps this object rather than a copy.
        server.store().insert("qrLogins", pcLogin);

        SureQrCodeLogin page = open("pc-7f3a");
        page.findViewById(R.id.tv_sure_login).performClick();

        // The page finishing ends the confirm round trip; afterwards qrState has gone from "0" to
        // "1" and bindingEmp holds the id set in open.
        waitUntil(page::isFinishing);
        assertEquals("1", pcLogin.get("qrState").getAsString());
        assertEquals("10001", pcLogin.get("bindingEmp").getAsString());
    }

    @Test
    public void anExpiredTokenIsToldAndThePageStays() {
        // No record is inserted for "gone" in this test, so the answer is the expired-code toast
        // and the page must not finish.
        SureQrCodeLogin page = open("gone");
        page.findViewById(R.id.tv_cancel).performClick();
        waitUntil(() -> "二维码已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!page.isFinishing());
    }
}
