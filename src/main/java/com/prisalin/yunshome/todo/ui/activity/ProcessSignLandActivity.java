/*
 * Shows a signature pad with the same hint overlay as the portrait sign screen. The overlay hides
 * on the first touch, the clear button wipes the drawing and shows the overlay again, and the
 * close button finishes the activity. Unlike the portrait screen, it is started with plain
 * startActivity, so it takes no request code and sets no result for the caller.
 */
package com.prisalin.yunshome.todo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.ui.widgets.SignView;
import com.prisalin.yunshome.common.utils.log.LogDispatcher;
import com.prisalin.yunshome.todo.R;

@Instrumented
public class ProcessSignLandActivity extends BaseMvpActivity implements View.OnClickListener {
    public static final String TAG = ProcessSignLandActivity.class.getSimpleName();

    private SignView signView;
    private ImageView signForeground;
    private TextView confirmButton;

    public static void start(Context context) {
        Intent intent = new Intent(context, ProcessSignLandActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.common_act_my_sign_land;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        LogDispatcher.error(TAG, "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void initView() {
        signForeground = ViewFinder.findView(this, R.id.iv_sign_foreground);
        signView = ViewFinder.findView(this, R.id.sv);
        confirmButton = ViewFinder.findView(this, R.id.tv_btn);
        confirmButton.setText("完成");

        // The overlay hides on touch and returns false, leaving the touch unconsumed.
        signForeground.setOnTouchListener((v, event) -> {
            signForeground.setVisibility(View.GONE);
            return false;
        });

        ViewFinder.findView(this, R.id.ll_clear).setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        ViewFinder.findView(this, R.id.ll_close).setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        if (ClickFilter.isFastClick(v)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.ll_clear) {
            // Only the overlay's visibility is restored here; its image is not set again as it is
            // on the portrait screen.
            signView.clear();
            signForeground.setVisibility(View.VISIBLE);
        } else if (id == R.id.ll_close) {
            finish();
        }
    }
}
