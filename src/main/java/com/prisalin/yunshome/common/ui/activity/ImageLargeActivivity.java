/*
 * Shows one image full-screen through Glide, taken from a "uri" string extra, and closes when the
 * image is tapped. Both start overloads write the same string extra, so onCreate reads one type.
 * Each lifecycle override wraps its super call in a pair of ActivityInfo trace calls. Clicks and
 * new intents are also reported to the Sensors analytics helpers.
 */
package com.prisalin.yunshome.common.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.prisalin.yunshome.common.R;

@Instrumented
public class ImageLargeActivivity extends Activity {
    private ImageView imageView;

    /**
     * Converts the Uri to a string so that onCreate reads a single extra type for either overload.
     */
    public static void start(Context context, Uri uri) {
        Intent intent = new Intent(context, ImageLargeActivivity.class);
        intent.putExtra("uri", uri.toString());
        context.startActivity(intent);
    }

    public static void start(Context context, String uri) {
        Intent intent = new Intent(context, ImageLargeActivivity.class);
        intent.putExtra("uri", uri);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after the click listener is set, so the
        // whole setup is measured.
        ActivityInfo.startTraceActivity(ImageLargeActivivity.class.getName());
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView; calling it later
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.commom_activit_large);
        imageView = findViewById(R.id.iv_large);
        Glide.with(this)
                .load(getIntent().getStringExtra("uri"))
                .into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The click trace is entered before finish and closed after it, and the Sensors
                // click is recorded last.
                MethodInfo.onClickEventEnter(v, ImageLargeActivivity.class);
                finish();
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    public void finish() {
        // The finish is reported only after super.finish has run.
        super.finish();
        ActivityInfo.finishActivity(ImageLargeActivivity.class.getName());
    }

    @Override
    @SensorsDataInstrumented
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passes every new intent on to the push tracking helper.
        PushAutoTrackHelper.onNewIntent(ImageLargeActivivity.this,intent);
    }

    @Override
    public void onPause() {
        // Like onRestart, onResume and onStart below, brackets the super call between a start
        // trace and an end trace keyed by the class name.
        ActivityInfo.pauseActivity(ImageLargeActivivity.class.getName());
        super.onPause();
        ActivityInfo.endPauseActivity(ImageLargeActivivity.class.getName());
    }

    @Override
    public void onRestart() {
        ActivityInfo.onReStartTrace(ImageLargeActivivity.class.getName());
        super.onRestart();
        ActivityInfo.endReStartTrace(ImageLargeActivivity.class.getName());
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(ImageLargeActivivity.class.getName());
        super.onResume();
        ActivityInfo.endResumeTrace(ImageLargeActivivity.class.getName());
    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(ImageLargeActivivity.class.getName());
        super.onStart();
        ActivityInfo.endStartTrace(ImageLargeActivivity.class.getName());
    }


    @Override
    public void onStop() {
        super.onStop();
        // Unlike the other lifecycle hooks, this reports after super and without a class name.
        ActivityInfo.stopActivity();
    }
}
