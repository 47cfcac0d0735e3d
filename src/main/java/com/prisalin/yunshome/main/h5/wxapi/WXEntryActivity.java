/*
 * Handles callbacks from the WeChat Open SDK. Each incoming intent is passed to an IWXAPI instance
 * with this activity as the event handler, whether it arrives at creation or as a later delivery.
 * A response logs its error code and closes the screen. Each lifecycle override places the
 * superclass call between matching ActivityInfo trace calls. finish reports the closing to
 * ActivityInfo after the superclass finish.
 */
package com.prisalin.yunshome.main.h5.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.Instrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

@Instrumented
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static String logTag = "MicroMsg.WXEntryActivity";
    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(WXEntryActivity.class.getName());
        super.onCreate(savedInstanceState);
        // The API object is created before any intent is handled; onNewIntent uses this field and
        // so relies on onCreate having run first.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        new ActivityHandler(this);
        // Failures while handling the launch intent are printed instead of thrown, so the end
        // trace below still runs and the activity is still created.
        try {
            Intent intent = getIntent();
            wxApi.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        PushAutoTrackHelper.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // The new intent is stored first, so later getIntent calls return the latest delivery; it
        // is then handled by the same API object and handler.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq resp) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // The error code is only logged; the screen closes after every response, whatever the
        // code.
        Log.d(logTag, resp.errCode + "");
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(WXEntryActivity.class.getName());
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(WXEntryActivity.class.getName());
        super.onPause();
        ActivityInfo.endPauseActivity(WXEntryActivity.class.getName());
    }

    @Override
    public void onRestart() {
        ActivityInfo.onReStartTrace(WXEntryActivity.class.getName());
        super.onRestart();
        ActivityInfo.endReStartTrace(WXEntryActivity.class.getName());
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(WXEntryActivity.class.getName());
        super.onResume();
        ActivityInfo.endResumeTrace(WXEntryActivity.class.getName());
    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(WXEntryActivity.class.getName());
        super.onStart();
        ActivityInfo.endStartTrace(WXEntryActivity.class.getName());

    }

    @Override
    public void onStop() {
        // Unlike the other callbacks, stop reports to ActivityInfo once, after the superclass
        // call, with no paired start trace.
        super.onStop();
        ActivityInfo.stopActivity();
    }

    private static class ActivityHandler extends Handler {

        public ActivityHandler(WXEntryActivity activity) {
            new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
        }
    }
}
