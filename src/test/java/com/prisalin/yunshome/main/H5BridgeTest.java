/*
 * Calls the file pages' JavaScript bridge as a page would, and checks the script the app sends
 * back to the callback id.
 */
package com.prisalin.yunshome.main;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.prisalin.ydx5webview.jsbridge.H5SdkInstance;
import com.prisalin.ydx5webview.jsbridge.JsBridge;
import com.prisalin.yunshome.common.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The file pages' bridge ("yunFile", registered by MainModuleInit): the app info a page asks for. */
public class H5BridgeTest extends MainTest {

    @Test
    public void appInfoAnswersThePageWithATokenFromTheServer() {
        PrefUtils.setEmpId("10001");
        JsonObject session = new JsonObject();
        session.addProperty("empId", "10001");
        server.store().insert("sessions", session);
        // The bridge gets a plain activity, and the scripts it would run are caught in a list
        // instead.
        JsBridge bridge = new JsBridge();
        bridge.setH5SdkInstance(new H5SdkInstance(Robolectric.setupActivity(android.app.Activity.class)));
        List<String> scripts = new ArrayList<>();
        bridge.setJsInterface(scripts::add);

        // The callback id "cb1" must appear in the reply script, which is sent only after the
        // server issues a page token.
        bridge.call("yunFile.getAppInfo", "{\"data\":\"\",\"_ycbstub\":\"cb1\"}");
        waitUntil(() -> !scripts.isEmpty());
        // the token the server gave this employee
        assertTrue(scripts.get(0), scripts.get(0).contains("cb1") && scripts.get(0).contains("10001")
                && server.store().where("pageTokens", "empId", "10001").stream()
                        .anyMatch(token -> scripts.get(0).contains(token.get("token").getAsString())));
    }
}
