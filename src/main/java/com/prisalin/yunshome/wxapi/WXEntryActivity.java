/*
 * Receives callback intents from the WeChat SDK. Each launch or new intent is passed to
 * IWXAPI.handleIntent, which calls back onReq or onResp on this activity. onResp logs the response
 * code and finishes, so the activity lasts for a single round trip. Most lifecycle methods wrap
 * the superclass call in ActivityInfo trace calls, and finish also reports itself.
 */
package com.prisalin.yunshome.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.Instrumented;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

/**
 * Description: 处理微信回调类
 */
@Instrumented
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static String TAG = "MicroMsg.WXEntryActivity";
    private IWXAPI wxApi;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        ActivityInfo.startTraceActivity(WXEntryActivity.class.getName());
        super.onCreate(savedInstanceState);
        // The API object must exist before handleIntent runs here or in onNewIntent; the third
        // argument turns off signature checking.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID",false);
        new WxEntryHandler(this);
        // An exception from an unexpected intent is printed instead of crashing creation, and the
        // end trace below still runs.
        try {
            Intent intent = getIntent();
            wxApi.handleIntent(intent, this); //必须调用此句话
        }catch (Exception e){
            e.printStackTrace();
        }
        ActivityInfo.endTraceActivity(getClass().getName());

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newer intent, which is then dispatched as in
        // onCreate, but without the try block.
        setIntent(intent);
        wxApi.handleIntent(intent, this);

    }

    /**
     * Incoming requests are ignored; only responses are acted on.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(final BaseResp baseResp) {
                // Every response, whether it succeeded or not, only logs its error code and then
                // closes this screen.
                Log.d(TAG,baseResp.errCode+"");
                finish();
    }

    @Override
    public void finish() {
        // Runs for the finish triggered by onResp as well, reporting to the tracer after the
        // superclass call.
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
        super.onStop();
        // Unlike the other hooks, this reports only after super and passes no class name.
        ActivityInfo.stopActivity();
    }

    /**
     * Declared static, so it holds no implicit reference to the enclosing activity.
     */
    private static class WxEntryHandler extends Handler{
        public WxEntryHandler(WXEntryActivity wxEntryActivity){
            new WeakReference<>(wxEntryActivity);
        }
        @Override
        public void handleMessage(Message msg) {
        }
    }
}
