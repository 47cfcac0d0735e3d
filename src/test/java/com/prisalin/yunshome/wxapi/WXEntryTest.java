/*
 * Builds a WeChat sign-in answer the way the WeChat app would and sends it through the OpenSDK's
 * MMessageActV2 to this app's package. It then checks three things: the intent the SDK starts
 * resolves against the manifest, it names WXEntryActivity, and that screen finishes on its own
 * once set up.
 */
package com.prisalin.yunshome.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.prisalin.yunshome.testing.AppTest;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** WeChat hands its answer to the app's callback screen (from the manifest), which takes it and closes. */
public class WXEntryTest extends AppTest {

    @Test
    public void weChatsAnswerReachesTheCallbackScreenWhichCloses() {
        Application app = RuntimeEnvironment.getApplication();
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.code = "wx-code";
        Bundle bundle = new Bundle();
        // The answer is written into the bundle, and the activity reads it back from there.
        answer.toBundle(bundle);
        // Marks the bundle with the token the OpenSDK expects on a message that comes from WeChat.
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + MMessageActV2.DEFAULT_ENTRY_CLASS_NAME;
        args.content = "com.tencent.mm";
        args.bundle = bundle;
        MMessageActV2.send(app, args);

        // Robolectric records the started activity instead of launching it, so the intent can be
        // checked here.
        Intent callback = shadowOf(app).getNextStartedActivity();
        assertNotNull(app.getPackageManager().resolveActivity(callback, 0));
        assertEquals(WXEntryActivity.class.getName(), callback.getComponent().getClassName());
        // setup() runs create, start and resume, so isFinishing() being true means the screen
        // called finish() during those steps.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, callback).setup().get().isFinishing());
    }
}
