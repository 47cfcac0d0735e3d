/*
 * Opens PartEditActivity through its companion start and finds the WebView it puts first in
 * fl_container. After the awaited page load, it calls the page's "android" JavaScript interface by
 * reflection, standing in for the page, since the interface comes back typed only as Object.
 */
package com.prisalin.yunshome.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.main.ui.activity.PartEditActivity;
import com.prisalin.yunshome.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The widget editor: its page from the dictionary (CompnentEdit_H5_URL), the page's bridge answer. */
public class PartEditTest extends AppTest {

    @Test
    public void editorLoadsItsPageAndClosesOnlyWhenThePageSaved() throws Exception {
        PrefUtils.setEmpId("10001");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        PartEditActivity.Companion.start(home);
        Intent started = shadowOf(home).getNextStartedActivity();
        PartEditActivity editor = Robolectric.buildActivity(PartEditActivity.class, started).setup().get();

        WebView page = (WebView) ((FrameLayout) editor.findViewById(R.id.fl_container)).getChildAt(0);
        // The load comes after setup, so the URL is awaited rather than read at once.
        waitUntil(() -> "https://portal.example/parts/edit".equals(shadowOf(page).getLastLoadedUrl()));

        Object bridge = shadowOf(page).getJavascriptInterface("android");
        // A "500" answer must show the failure toast and keep the editor open; only the "200"
        // answer below finishes it, so the failing case has to run first.
        bridge.getClass().getMethod("popNotification", String.class).invoke(bridge, "500");
        assertEquals("编辑失败，请重试", ShadowToast.getTextOfLatestToast());
        assertTrue(!editor.isFinishing());
        bridge.getClass().getMethod("popNotification", String.class).invoke(bridge, "200");
        assertTrue(editor.isFinishing());
    }
}
