/*
 * Exercises the box SDK's requests and its one-click login screens against the server. One
 * ApiAppNetListener drops every answer into a single AtomicReference: a success is stored as its
 * data, a failure as an AssertionError carrying the message. A test posts a request, waits for the
 * reference to fill, then reads it. checkOneKeyLogin wraps that cycle for the login page request.
 * Its token then opens OneClickLoginActivity, where the tests tick or untick the agreement and
 * check the toast, the result code and the token the server issued.
 */
package com.prisalin.ydtbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.prisalin.ydtbox.ydtb.R;
import com.prisalin.ydtbox.ydtb.net.listener.ApiAppNetListener;
import com.prisalin.ydtbox.ydtb.net.request.OneKeyLoginPageRequest;
import com.prisalin.ydtbox.ydtb.net.request.SdkAuthRequest;
import com.prisalin.ydtbox.ydtb.view.OneClickLoginActivity;
import com.prisalin.ydtbox.ydtb.view.PrivacyAgreementActivity;
import com.prisalin.ydtbox.ydtb.view.YdOneKeyLogin;
import com.prisalin.yunshome.common.rx.ServerConfig;
import com.prisalin.yunshome.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

/** The box SDK: single sign-on and the app check against the SDK server, the one-click login screen and its service agreement. */
public class BoxSdkTest extends AppTest {

    /**
     * Null means no answer yet. A reader must clear the slot before the next request, or the next
     * wait passes at once on the old value.
     */
    private final AtomicReference<Object> answer = new AtomicReference<>();
    private final ApiAppNetListener listener = new ApiAppNetListener() {
        @Override
        public void Success(Object data) {
            answer.set(data);
        }

        @Override
        public void onfail(String msg) {
            // Failures are stored as values rather than thrown, and callers tell them apart with
            // instanceof.
            answer.set(new AssertionError(msg));
        }
    };

    /**
     * Returns the request's success data or an AssertionError, and clears the slot for the next
     * request. The device parameter is always "device-1".
     */
    private Object checkOneKeyLogin(String loginToken) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", loginToken);
        params.put("device", "device-1");
        new OneKeyLoginPageRequest(listener).getData(RuntimeEnvironment.getApplication(), params);
        waitUntil(() -> answer.get() != null);
        return answer.getAndSet(null);
    }

    @Test
    public void signedOnUserIsShownAndLogsInWithTheIssuedToken() {
        Context app = RuntimeEnvironment.getApplication();
        // The cast assumes success: an AssertionError answer would throw ClassCastException here.
        Intent intent = new Intent(app, OneClickLoginActivity.class).putExtra("token", (String) checkOneKeyLogin("box-login-token-10001"));
        OneClickLoginActivity activity = Robolectric.buildActivity(OneClickLoginActivity.class, intent).setup().get();
        // Gives the screen's posted work time to fill the phone and account views before they are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals("138****0001", ((TextView) activity.findViewById(R.id.tv_phone_number)).getText().toString());
        assertEquals("10001", ((TextView) activity.findViewById(R.id.tv_account)).getText().toString());

        // With the agreement unticked, login only shows the toast and the screen stays open.
        activity.findViewById(R.id.tv_login).performClick();
        assertEquals("请先阅读并同意协议", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // rl_check toggles the tick. Once ticked, login finishes with ONE_KEY_LOGIN_TO_LOGIN and
        // returns the token the server recorded for user 10001 in boxAuths.
        activity.findViewById(R.id.rl_check).performClick();
        activity.findViewById(R.id.tv_login).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(YdOneKeyLogin.ONE_KEY_LOGIN_TO_LOGIN, shadowOf(activity).getResultCode());
        String issued = server.store().find("boxAuths", "userId", "10001").get("authToken").getAsString();
        assertEquals(issued, shadowOf(activity).getResultIntent().getStringExtra("token"));
    }

    /** An agreement the user withdraws stays withdrawn when the one-click login screen opens again. */
    @Test
    public void aWithdrawnAgreementIsNotTickedOnTheNextOpening() {
        OneClickLoginActivity first = Robolectric.setupActivity(OneClickLoginActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // Two clicks tick the agreement, then untick it again.
        first.findViewById(R.id.rl_check).performClick();
        first.findViewById(R.id.rl_check).performClick();

        // A fresh screen must start unticked: if the first screen's tick were kept, this login
        // would finish instead of showing the toast.
        OneClickLoginActivity next = Robolectric.setupActivity(OneClickLoginActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        next.findViewById(R.id.tv_login).performClick();
        assertEquals("请先阅读并同意协议", ShadowToast.getTextOfLatestToast());
        assertFalse(next.isFinishing());
    }

    @Test
    public void theTermsLinkShowsTheServiceAgreementOfTheH5Server() {
        OneClickLoginActivity activity = Robolectric.setupActivity(OneClickLoginActivity.class);
        TextView terms = activity.findViewById(R.id.tv_msg);
        ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class)[0].onClick(terms);
        PrivacyAgreementActivity privacy = Robolectric.buildActivity(PrivacyAgreementActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("服务协议", ((TextView) privacy.findViewById(R.id.title_view)).getText().toString());
        assertEquals(ServerConfig.getUrl("SERVER_YDTB_H5") + "/html/policy.html", shadowOf((WebView) privacy.findViewById(R.id.web_view)).getLastLoadedUrl());
        // cl_closed is the agreement screen's close control; clicking it must finish the activity.
        privacy.findViewById(R.id.cl_closed).performClick();
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void unknownLoginTokenFailsAndTheRegisteredAppPassesTheCheck() {
        // An unknown token is answered through onfail, which stores an AssertionError.
        assertTrue(checkOneKeyLogin("no-such-token") instanceof AssertionError);

        // The app check passes even with null data; its answer is the registered package name.
        new SdkAuthRequest(listener).getDate(null);
        waitUntil(() -> answer.get() != null);
        assertEquals("com.prisalin.yunshome", answer.get());
    }

    /** The app check sends the authorization data it is given to the SDK server. */
    @Test
    public void theAppCheckSendsItsData() {
        // Here the token is only payload. The check must leave a boxAuthChecks record whose data
        // is exactly that string.
        new SdkAuthRequest(listener).getDate("box-login-token-10001");
        waitUntil(() -> answer.get() != null);
        assertEquals("com.prisalin.yunshome", answer.get());
        assertNotNull(server.store().find("boxAuthChecks", "data", "box-login-token-10001"));
    }
}
