/*
 * Walks from the mine tab to the feedback page and through its web bridge. It stores a user's id,
 * name and phone in PrefUtils, adds MineFragment to a bare FragmentActivity, clicks the feedback
 * row and builds FeedBackActivity from the started intent. The web view's shadow exposes the
 * loaded URL, the JavaScript interfaces and the chrome client. The navigatorInfo interface must
 * report the stored user, and the _yjsbridge interface drives the file chooser and closes the
 * page. A hybrid page opened afterwards from the same host checks that its own bridge still
 * answers navigator calls.
 */
package com.prisalin.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.prisalin.feedback.bridge.NavigatorInfoInterface;
import com.prisalin.feedback.ui.FeedBackActivity;
import com.prisalin.ydx5webview.jsbridge.JsBridge;
import com.prisalin.ydx5webview.jsbridge.YdWebView;
import com.prisalin.yunshome.common.ui.activity.H5ActionActivity;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.mine.ui.fragment.MineFragment;
import com.prisalin.yunshome.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import java.util.HashMap;

/** Feedback from the mine tab: the feedback page of the app's initialised SDK, told who writes. */
public class FeedBackTest extends AppTest {

    @Test
    public void theMineTabOpensTheFeedbackPageWithTheUser() {
        // Stored before the page is built, since navigatorInfo's answer is compared with these
        // three values.
        PrefUtils.setEmpId("10001");
        PrefUtils.setEmpName("张三");
        PrefUtils.setPhone("13800000001");
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment mine = MineFragment.newInstance();
        // commitNow attaches the fragment synchronously, so requireView does not throw.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        mine.requireView().findViewById(com.prisalin.yunshome.mine.R.id.rl_feedback).performClick();

        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), intent.getComponent().getClassName());
        FeedBackActivity page = Robolectric.buildActivity(FeedBackActivity.class, intent).setup().get();
        // The feedback web view is the container's first child. Its underlying WebView is the
        // object Robolectric shadows.
        YdWebView web = (YdWebView) ((FrameLayout) page.findViewById(R.id.web_container)).getChildAt(0);
        ShadowWebView shadow = shadowOf((WebView) web.getView());
        // The page opens the stub server's root at the up_feedback hash route.
        assertEquals(server.url() + "/#/up_feedback", shadow.getLastLoadedUrl());

        JSONObject info = JSONObject.parseObject(
                ((NavigatorInfoInterface) shadow.getJavascriptInterface("navigatorInfo")).getNavigatorInfo());
        assertEquals("10001", info.getString("workerId"));
        assertEquals("13800000001", info.getString("phoneNumber"));
        assertEquals("张三", info.getString("name"));
        assertEquals("YOUR_APP_KEY", info.getString("appKey"));

        // the page's file chooser picks a picture from the gallery
        JsBridge pageBridge = (JsBridge) shadow.getJavascriptInterface("_yjsbridge");
        // Type "1" is set first and the chooser initialised next. The chrome client's file chooser
        // call below then starts an intent for the gallery.
        pageBridge.call("feedback_fileChooser.setChooseType", "{\"data\":{\"type\":\"1\"}}");
        pageBridge.call("feedback_fileChooser.initFileChooser", "{}");
        // The callback does nothing, because only the started intent is checked.
        shadow.getWebChromeClient().onShowFileChooser((WebView) web.getView(), uris -> { }, null);
        Intent gallery = shadowOf(page).getNextStartedActivity();
        // The intent is resolved through the package manager instead of being read from its
        // component, so an implicit intent passes too.
        assertEquals(PictureSelectorActivity.class.getName(), page.getPackageManager().resolveActivity(gallery, 0).activityInfo.name);

        // the page's navigator closes it; a hybrid page opened after it keeps the app's navigator
        pageBridge.call("navigator.finishPage", "{}");
        assertTrue(page.isFinishing());
        // A hybrid page opened after the feedback page has closed still answers setNavBarTitle
        // with code 0 through its own navigator.
        H5ActionActivity.launchH5Activity(home, server.url() + "/h5/online?name=notice", false, new HashMap<>());
        H5ActionActivity hybrid = Robolectric.buildActivity(H5ActionActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        JsBridge bridge = (JsBridge) shadowOf((WebView) hybrid.getYdx5Web().getView()).getJavascriptInterface("_yjsbridge");
        assertTrue(bridge.call("navigator.setNavBarTitle", "{\"data\":{\"title\":\"门户\"}}").startsWith("{\"code\":0"));
    }
}
