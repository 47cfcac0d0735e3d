/*
 * Drives ResponseObserver through a real page-token request to the test server and records each
 * callback in order. requestToken subscribes with io-to-main scheduling and blocks until onFinish
 * has run, so the assertions see the whole sequence. A stored session gives success then finish.
 * An empty id gives a 400 error. An id without a session gives a token_invalid error, which is
 * also posted on EventBus.
 */
package com.prisalin.yunshome.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.prisalin.yunshome.common.net.TokenRepository;
import com.prisalin.yunshome.common.network.exception.ApiException;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.testing.AppTest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** ResponseObserver over a real request (the H5 page token) to the stand-in server. */
public class ResponseObserverTest extends AppTest {

    /**
     * Callback names in the order they ran; the tests compare the whole list, so an extra or
     * repeated callback fails them.
     */
    private final List<String> calls = new ArrayList<>();
    private final List<String> events = new ArrayList<>();

    /**
     * EventBus delivers String events here once a test registers this instance; the expiry case
     * expects exactly one.
     */
    @Subscribe
    public void onEvent(String event) {
        events.add(event);
    }

    /**
     * Runs after each test so that a registration does not carry over into the next test; only the
     * failure test registers.
     */
    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    private void requestToken(String empId) {
        TokenRepository.getInstance("SERVER_APP").getToken(empId)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(new ResponseObserver<Map<String, String>>() {
                    @Override
                    public void onSuccess(Map<String, String> data) {
                        calls.add("success " + data.get("token"));
                    }

                    @Override
                    public void onError(Throwable e) {
                        calls.add("error " + ((ApiException) e).getCode() + " " + ((ApiException) e).getMsg());
                        // Calling super keeps the base class's error handling running after the
                        // error is recorded.
                        super.onError(e);
                    }

                    @Override
                    public void onFinish() {
                        calls.add("finish");
                    }
                });
        // Blocks until the finish entry appears, so the asserts do not run before the main-thread
        // callbacks.
        waitUntil(() -> calls.contains("finish"));
    }

    @Test
    public void successHandsOverTheDataThenFinishes() {
        JsonObject session = new JsonObject();
        session.addProperty("empId", "E100");
        session.addProperty("token", "t");
        server.store().insert("sessions", session);

        requestToken("E100");

        // The token is read back from the store because the server generates it; the success
        // callback must carry the same value.
        String token = server.store().find("pageTokens", "empId", "E100").get("token").getAsString();
        assertEquals(List.of("success " + token, "finish"), calls);
    }

    @Test
    public void failedAnswerReachesOnErrorOnceAndTokenExpiryIsPosted() {
        EventBus.getDefault().register(this);

        requestToken("");
        assertEquals(List.of("error 400 员工编号不能为空", "finish"), calls);
        // A validation failure posts nothing; only the invalid-session case reaches the event
        // list.
        assertTrue(events.isEmpty());

        calls.clear();
        requestToken("NO-SESSION");
        assertEquals(List.of("error token_invalid 登录已失效，请重新登录", "finish"), calls);
        assertEquals(List.of("token_invalid"), events);
        // No page token is stored for an employee who has no session.
        assertNull(server.store().find("pageTokens", "empId", "NO-SESSION"));
    }
}
